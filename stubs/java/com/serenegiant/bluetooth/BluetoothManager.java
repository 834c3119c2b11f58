package com.serenegiant.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the serenegiant libcommon Bluetooth manager, which no registry serves: only the two
 * static accessors that StepTask's steps 8 and above call, a device found and the devices
 * listed.
 */
public class BluetoothManager {
    public final List<BluetoothDevice> devices = new ArrayList<>();

    public static void e(BluetoothManager manager, BluetoothDevice device) {
        if (!manager.devices.contains(device)) {
            manager.devices.add(device);
        }
    }

    public static void a(BluetoothManager manager, List devices) {
        manager.devices.clear();
        manager.devices.addAll(devices);
    }
}
