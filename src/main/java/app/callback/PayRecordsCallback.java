package app.callback;

import com.renbevex.czy.ui.activitymy.PayRecordsActivity;
import com.renbevex.czy.yasea.ui.BaseActivity;

/**
 * Ends a payment attempt on the pay records screen. Success and failure do the same work: unless
 * the status is "4", the new status is written into the adapter row at activity.position. Then the
 * dialog is dismissed and loading is hidden. Because "4".equals is used, a null status is still
 * written to the row.
 */
public class PayRecordsCallback implements BaseActivity.PayCallback {
    public final PayRecordsActivity activity;
    public PayRecordsCallback(PayRecordsActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onSuccess(String status, String message) {
        if (!"4".equals(status)) {
            this.activity.adapter.updatePayStatus(this.activity.position, status);
        }
        this.activity.dialogBuilder.dismiss();
        this.activity.hideLoading();
    }

    @Override
    public void onFailure(String status, String message) {
        if (!"4".equals(status)) {
            this.activity.adapter.updatePayStatus(this.activity.position, status);
        }
        this.activity.dialogBuilder.dismiss();
        this.activity.hideLoading();
    }

}
