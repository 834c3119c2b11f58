package n3;

import android.view.View;

import com.renbevex.czy.yasea.ui.BaseActivity;

/**
 * The pay dialog's cancel button on a screen that waits for no cancel message: it closes the
 * dialog.
 */
public class PayCancelListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int type;

    public PayCancelListener(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Whatever the type, the cancel only dismisses the activity's dialog.
     */
    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
