// Stand-in for an obfuscated internal of the Baidu Location SDK (not served), with the members
// app.sensor calls: the BLE scanner's results by device address.
package com.baidu.location.indoor;

import android.bluetooth.le.ScanResult;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public Map<String, ScanResult> results = new HashMap<>();

    public static Map<String, ScanResult> a(d_2 scanner) {
        return scanner.results;
    }
}
