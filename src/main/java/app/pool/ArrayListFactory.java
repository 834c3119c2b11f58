/*
 * Factory that gives a pool a new empty ArrayList whenever no idle list is left.
 */
package app.pool;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory<ArrayList<Object>> {
    public final ArrayList<Object> create() {
        return new ArrayList();
    }
}
