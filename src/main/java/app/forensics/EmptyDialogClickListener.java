/*
 * Ignores its ExDialog argument and does nothing on any click, for a dialog button that needs a
 * listener but no action.
 */
package app.forensics;

import android.content.DialogInterface;

import com.renbevex.czy.ui.activityforensics.ExDialog;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(ExDialog exDialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
