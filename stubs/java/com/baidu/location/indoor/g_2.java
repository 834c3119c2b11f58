// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor calls: keeps the result of a map version check.
package com.baidu.location.indoor;

public class g_2 {
    public boolean checked;
    public int version;

    public static void a(g_2 owner, boolean success) {
        owner.checked = success;
    }

    public static void b(g_2 owner, int version) {
        owner.version = version;
    }
}
