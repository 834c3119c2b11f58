/*
 * Listener for the upload dialog that DispatchRunnable opens when a storage reply has no zero
 * retCode. onDialogOpened closes the dialog and continues ForensicsActivity's order;
 * onDialogFailed closes it and shows an alert that cannot be cancelled, dismissed through
 * DialogButtons.dismissCancel.
 */
package app.forensics;

import android.app.AlertDialog;
import android.app.Dialog;

import transfer.UploadDialog;

public class UploadDialogListener implements UploadDialog.UploadListener {

    public final ForensicsUploadCallback parent;

    public UploadDialogListener(ForensicsUploadCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onDialogOpened(Dialog dialog) {
        dialog.dismiss();
        parent.activity.processOrder();
    }

    @Override
    public void onDialogFailed(Dialog dialog, String error) {
        dialog.dismiss();
        new AlertDialog.Builder(parent.activity)
                .setTitle("错误")
                .setMessage(error)
                .setPositiveButton("知道了", DialogButtons.dismissCancel)
                .setCancelable(false)
                .create()
                .show();
    }

}
