/*
 * Reports a map version check back to its owner. g_2.a always receives the success flag, and only
 * on success is the stored version converted by mapversion.a.a_2.a and passed to g_2.b.
 */
package app.sensor;

import com.baidu.location.indoor.g_2;

public class MapVersionCallback implements com.baidu.location.indoor.mapversion.b.a_2.c_2 {
    public final String version;
    public final g_2 owner;

    public MapVersionCallback(g_2 owner, String name, String version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void a(boolean success, String message) {
        g_2.a(this.owner, success);
        if (success) {
            g_2.b(this.owner, com.baidu.location.indoor.mapversion.a.a_2.a(this.version));
        }
    }
}
