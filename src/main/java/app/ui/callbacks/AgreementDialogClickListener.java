/*
 * Handles the two agreement dialog buttons: state 0 checks activity.mCheckRead, any other value
 * unchecks it, and both paths then dismiss activity.agreementDialog when it is set.
 */
package app.ui.callbacks;

import android.view.View;

import com.renbevex.czy.yasea.ui.LoginActivity;

public final class AgreementDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the agree path. AgreementCheckListener creates one listener with 0 and one with 1.
     */
    public final int checkState;

    @Override
    public final void onClick(View view) {
        switch (checkState) {
            case 0:
                activity.mCheckRead.setChecked(true);

                // 关闭对话框
                if(activity.agreementDialog != null) activity.agreementDialog.dismiss();
                return;
            default:
                activity.mCheckRead.setChecked(false);
                if(activity.agreementDialog != null) activity.agreementDialog.dismiss();

        }
    }

    public AgreementDialogClickListener(LoginActivity activity, int checkState) {
        this.checkState = checkState;
        this.activity = activity;
    }

    public final LoginActivity activity;
}
