/*
 * Routes two callbacks into a ForensicsActivity: a picked address is stored in extraText and shown
 * on screen, and a throttled click acts according to the activity's payState.
 */
package app.forensics;

import android.content.Intent;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.ui.activityforensics.PdfViewActivity;
import com.renbevex.czy.ui.base.BaseActivity;

import app.dialog.ThrottledClicks;

public final class ForensicsActionHandler implements ThrottledClicks.ClickHandler, BaseActivity.AddressCallback {
    private final ForensicsActivity activity;

    public ForensicsActionHandler(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        activity.extraText = path;
        activity.mTvForensicsAddress.setText(path);
    }

    @Override
    public void handle(Object param) {
        // State 1 opens the PDF preview keyed by fixId, 0 starts the background file load and 2
        // processes the order; any other value leaves the click without effect.
        if (activity.payState == 1) {
            // 跳转预览
            Intent intent = new Intent(activity, PdfViewActivity.class);
            intent.putExtra("fix_id", activity.fixId);
            activity.startActivity(intent);
        } else if (activity.payState == 0) {
            activity.loadFileInBackground();
        } else if (activity.payState == 2) {
            activity.processOrder();
        }
    }
}
