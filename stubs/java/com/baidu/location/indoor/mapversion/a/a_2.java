// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor calls: turns a version string into its number.
package com.baidu.location.indoor.mapversion.a;

public class a_2 {
    public static int a(String version) {
        String digits = version.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
