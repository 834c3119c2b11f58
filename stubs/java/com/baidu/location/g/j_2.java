// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net calls: the server address, on this machine.
package com.baidu.location.g;

public class j_2 {
    public static String url = "http://127.0.0.1/sdk.php";

    public static String c() {
        return url;
    }
}
