/*
 * Listener for the screen-float forensics screen that only carries its activity and a position,
 * both set at construction and exposed as public final fields.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.CodecInfoHelper;
import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;

/**
 * 悬浮窗存证界面的监听，持有界面及位置
 */
public final class ScreenFloatClickListener implements CodecInfoHelper.ScreenFloatListener {
    public final int position;
    public final ScreenFloatForensicsActivity mActivity;

    public ScreenFloatClickListener(ScreenFloatForensicsActivity activity, int position) {
        this.position = position;
        this.mActivity = activity;
    }

}
