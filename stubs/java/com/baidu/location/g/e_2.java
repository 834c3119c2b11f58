// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net uses: a request with its url h, attempts i, result j and failure count o.
package com.baidu.location.g;

public class e_2 {
    public String h;
    public int i = 3;
    public String j;
    public static int o;

    public static void a(e_2 request) {
    }

    public void a() {
    }

    public void a(boolean success) {
    }
}
