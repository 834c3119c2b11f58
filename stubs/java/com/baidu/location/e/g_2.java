// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: whether the service is connected (never, here).
package com.baidu.location.e;

public class g_2 {
    public static boolean connected;

    public static boolean j() {
        return connected;
    }
}
