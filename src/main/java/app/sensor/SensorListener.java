/*
 * Routes each sensor event to its o_2 owner by sensor type. Accelerometer readings are copied into
 * the owner and filtered through it, and their squared magnitude then drives a 0/1 value.
 * Orientation azimuths go into an owner array and are blended into its m values, while gyroscope
 * readings are only forwarded. When o_2.a(owner) and mapversion.a_2.b() both return true, each
 * reading goes to mapversion.a_2.a with a type tag and the event timestamp.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.baidu.location.indoor.o_2;

public class SensorListener implements SensorEventListener {
    public final o_2 owner;

    public SensorListener(o_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // 1: accelerometer, 3: orientation, 4: gyroscope
        int type = sensorEvent.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Copy, so the readings kept here are independent of the event's array.
            float[] values = sensorEvent.values.clone();
            o_2.a(this.owner, values.clone());
            if (o_2.a(this.owner) && com.baidu.location.indoor.mapversion.a_2.b()) {
                com.baidu.location.indoor.mapversion.a_2.a(1, values, sensorEvent.timestamp);
            }
            float[] filtered = o_2.a(this.owner, values[0], values[1], values[2]);
            // This step only runs once o_2.b reaches 20. When o_2.c is 0, a squared magnitude
            // above 4 (magnitude above 2) calls o_2.a(owner, 1); otherwise one below 0.01
            // (magnitude below 0.1) calls o_2.a(owner, 0), and values in between change nothing.
            // E.g. filtered (1.5, 1.5, 0) gives 4.5.
            if (o_2.b(this.owner) >= 20) {
                double magnitudeSquared = (filtered[0] * filtered[0]) + (filtered[1] * filtered[1]) + (filtered[2] * filtered[2]);
                if (o_2.c(this.owner) == 0) {
                    if (magnitudeSquared > 4.0d) {
                        o_2.a(this.owner, 1);
                    }
                } else if (magnitudeSquared < 0.01f) {
                    o_2.a(this.owner, 0);
                }
            }
        } else if (type == Sensor.TYPE_ORIENTATION) {
            float[] values = sensorEvent.values.clone();
            if (o_2.a(this.owner) && com.baidu.location.indoor.mapversion.a_2.b()) {
                com.baidu.location.indoor.mapversion.a_2.a(5, values, sensorEvent.timestamp);
            }
            o_2.d(this.owner)[o_2.e(this.owner)] = values[0];
            o_2.f(this.owner);
            if (o_2.e(this.owner) == o_2.g(this.owner)) {
                o_2.b(this.owner, 0);
            }
            if (o_2.h(this.owner) >= 20) {
                o_2.a(this.owner, o_2.i(this.owner));
                if (!o_2.j(this.owner)) {
                    o_2.l(this.owner).unregisterListener(this.owner.b, o_2.k(this.owner));
                }
                // The azimuth values[0] is blended with the previous m[0] through o_2.a with
                // weight 0.7, while pitch and roll are stored raw.
                o_2.m(this.owner)[0] = o_2.a(this.owner, o_2.m(this.owner)[0], values[0], 0.7d);
                o_2.m(this.owner)[1] = values[1];
                o_2.m(this.owner)[2] = values[2];
            }
        } else if (type == Sensor.TYPE_GYROSCOPE) {
            float[] values = sensorEvent.values.clone();
            if (o_2.a(this.owner) && com.baidu.location.indoor.mapversion.a_2.b()) {
                com.baidu.location.indoor.mapversion.a_2.a(4, values, sensorEvent.timestamp);
            }
        }
    }
}
