/*
 * Listener for the upload dialog that ResponseRunnable opens after the storage service answered
 * 404. onDialogOpened closes the dialog and goes on with ForensicsActivity's order; onDialogFailed
 * closes it and shows an alert that cannot be cancelled, dismissed through
 * DialogButtons.dismissConfirm.
 */
package app.forensics;

import android.app.AlertDialog;
import android.app.Dialog;

import transfer.UploadDialog;

public class UploadRetryListener implements UploadDialog.UploadListener {

    public final ForensicsUploadCallback parent;

    public UploadRetryListener(ForensicsUploadCallback callback) {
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
                .setPositiveButton("知道了", DialogButtons.dismissConfirm)
                .setCancelable(false)
                .create()
                .show();
    }

}
