// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor calls: the indoor sensor manager's state (motion, headings, orientation) and accessors.
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class o_2 {
    public SensorEventListener b;
    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean recording, keepListening;
    public float[] acceleration, gravity = new float[3], headings = new float[20];
    public int samples, motion, index, readings;
    public double heading;
    public double[] orientation = new double[3];

    public static void a(o_2 o, float[] values) { o.acceleration = values; }
    public static boolean a(o_2 o) { return o.recording; }
    // high-pass filter: takes gravity out of the acceleration
    public static float[] a(o_2 o, float x, float y, float z) {
        float[] g = o.gravity;
        g[0] = 0.8f * g[0] + 0.2f * x;
        g[1] = 0.8f * g[1] + 0.2f * y;
        g[2] = 0.8f * g[2] + 0.2f * z;
        o.samples++;
        return new float[]{x - g[0], y - g[1], z - g[2]};
    }
    public static int b(o_2 o) { return o.samples; }
    public static int c(o_2 o) { return o.motion; }
    public static void a(o_2 o, int motion) { o.motion = motion; }
    public static float[] d(o_2 o) { return o.headings; }
    public static int e(o_2 o) { return o.index; }
    public static void f(o_2 o) { o.index++; o.readings++; }
    public static int g(o_2 o) { return o.headings.length; }
    public static void b(o_2 o, int index) { o.index = index; }
    public static int h(o_2 o) { return o.readings; }
    public static double i(o_2 o) {
        double sum = 0;
        for (float h : o.headings) sum += h;
        return sum / o.headings.length;
    }
    public static void a(o_2 o, double heading) { o.heading = heading; }
    public static boolean j(o_2 o) { return o.keepListening; }
    public static Sensor k(o_2 o) { return o.sensor; }
    public static SensorManager l(o_2 o) { return o.sensorManager; }
    public static double[] m(o_2 o) { return o.orientation; }
    public static double a(o_2 o, double previous, float value, double weight) { return previous * weight + value * (1 - weight); }
    // the periodic task: starts a new round of readings
    public static void n(o_2 o) { o.readings = 0; }
}
