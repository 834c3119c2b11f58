/*
 * On click, shows the float start layout of ScreenFloatForensicsActivity and hides its init and
 * recording layouts, so of these three only the start layout stays visible.
 */
package app.forensics;

import android.view.View;

import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;
import com.renbevex.czy.util.LogUtil;

public class FloatHideClickListener implements View.OnClickListener{

    public final ScreenFloatForensicsActivity activity;

    public FloatHideClickListener(ScreenFloatForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("OnClickListener");
        activity.floatInitLayout.setVisibility(View.GONE);
        activity.floatStartLayout.setVisibility(View.VISIBLE);
        activity.floatRecordingLayout.setVisibility(View.GONE);
    }

}
