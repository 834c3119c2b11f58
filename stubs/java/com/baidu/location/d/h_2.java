// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: a shared helper whose refresh m() has nothing to do here.
package com.baidu.location.d;

public class h_2 {
    public static final h_2 instance = new h_2();

    public static h_2 a() {
        return instance;
    }

    public void m() {
    }
}
