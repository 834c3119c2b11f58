// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor calls: records sensor samples while recording is on.
package com.baidu.location.indoor.mapversion;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static boolean recording;
    public static List<float[]> samples = new ArrayList<>();

    public static boolean b() {
        return recording;
    }

    public static void a(int type, float[] values, long timestamp) {
        samples.add(values);
    }
}
