/*
 * Resetter that clears a list on release, so pooled lists come back empty.
 */
package app.pool;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter<List<Object>> {
    public final void reset(List<Object> list) {
        list.clear();
    }
}
