package dialog;

import com.bigkoo.alertview.OnDismissListener;
import com.renbevex.czy.ui.activitymy.FeedBackActivity;

/**
 * Forgets the feedback screen's photo action sheet once it is closed.
 */
public class AlertDismissListener implements OnDismissListener {
    public final FeedBackActivity activity;

    public AlertDismissListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object alertView) {
        // Drops the screen's reference to the closed sheet, so it is neither kept nor reused.
        activity.alertView = null;
    }
}
