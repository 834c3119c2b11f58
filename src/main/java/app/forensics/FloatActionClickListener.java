/*
 * Forwards a click on the view it is set on to onFloatButtonClick of the
 * ScreenFloatForensicsActivity it was built with.
 */
package app.forensics;

import android.view.View;

import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;

public class FloatActionClickListener implements View.OnClickListener {

    public final ScreenFloatForensicsActivity activity;

    public FloatActionClickListener(ScreenFloatForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFloatButtonClick();
    }
}
