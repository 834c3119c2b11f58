/*
 * Receives Bluetooth LE scan results and stores each one in the object returned by d_2.a, keyed by
 * the device's address; results are skipped while that object is null.
 */
package app.sensor;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.baidu.location.indoor.d_2;

public class BleScanCallback extends ScanCallback {
    public final d_2 scanner;

    public BleScanCallback(d_2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        if (d_2.a(this.scanner) != null) {
            d_2.a(this.scanner).put(scanResult.getDevice().getAddress(), scanResult);
        }
    }
}
