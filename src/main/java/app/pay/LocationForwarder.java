package app.pay;

import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.location.BaiduLocation;

import app.face.StepTask;

/**
 * Passes only the street address from a location fix to a StepTask on the UI thread;
 * latitude, longitude and the other parts are dropped.
 */
public final class LocationForwarder implements BaiduLocation.MyLocationListener {
    public final BaseActivity activity;
    public final BaseActivity.AddressCallback callback;

    public LocationForwarder(BaseActivity activity, BaseActivity.AddressCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onLocation(double latitude, double longitude, String province, String city, String district, String address) {
        // The callback may run off the main thread, so the task is posted with runOnUiThread.
        activity.runOnUiThread(new StepTask(address, this.callback, 3));
    }
}
