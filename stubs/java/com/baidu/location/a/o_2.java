// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: a location request that is started once the service is ready.
package com.baidu.location.a;

import android.content.Context;

public class o_2 {
    public boolean started;

    public static boolean a(o_2 request, Context context) {
        return context != null;
    }

    public void d() {
        started = true;
    }

    public static void a(o_2 request) {
        request.started = false;
    }

    public static boolean b(o_2 request) {
        return request.started;
    }

    public static void c(o_2 request) {
        request.started = false;
    }
}
