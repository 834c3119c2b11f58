// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.location.net reads: the network timeout and the log tag.
package com.baidu.location.g;

public class a_2 {
    public static int b = 12000;
    public static String a = "baidu_location_service";
}
