// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: uploads a cached data file; with no Baidu server here nothing is sent.
package com.baidu.location.a;

import java.io.File;

public class d_2 {
    public static void a(d_2 uploader, File file, String url) {
    }
}
