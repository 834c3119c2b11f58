package app.callback;

import calibrate.CalibrateHelper;

import com.renbevex.czy.ui.activitymy.CalibrateRecodeActivity;

/**
 * Callback that only keeps a reference to the calibrate record screen; it overrides no methods
 * here.
 */
public class CalibrateRecodeListener implements CalibrateHelper.CalibrateCallback {
    public final CalibrateRecodeActivity activity;
    public CalibrateRecodeListener(CalibrateRecodeActivity instance) {
        this.activity = instance;
    }
}
