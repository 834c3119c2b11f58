// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: the location service's context.
package com.baidu.location;

import android.content.Context;

public class f_2 {
    public static Context context;

    public static Context getServiceContext() {
        return context;
    }
}
