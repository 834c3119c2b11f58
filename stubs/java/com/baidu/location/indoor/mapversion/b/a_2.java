// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor implements: the callback of a map version check.
package com.baidu.location.indoor.mapversion.b;

public class a_2 {
    public interface c_2 {
        void a(boolean success, String message);
    }
}
