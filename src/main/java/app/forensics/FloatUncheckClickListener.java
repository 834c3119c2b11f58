/*
 * On click, unchecks the floatSwitch shared statically by ScreenFloatForensicsActivity and then
 * hides the float window through the activity it was built with.
 */
package app.forensics;

import android.view.View;

import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;

public class FloatUncheckClickListener implements View.OnClickListener{

    public final ScreenFloatForensicsActivity activity;

    public FloatUncheckClickListener(ScreenFloatForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScreenFloatForensicsActivity.floatSwitch.setChecked(false);
        activity.hideFloatWindow();
    }

}
