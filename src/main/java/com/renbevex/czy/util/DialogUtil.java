package com.renbevex.czy.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;

public class DialogUtil {

    /**
     * Shows the dialog the builder makes, with the app's colour on its buttons.
     */
    public void setAlertBtnStyle(Context context, AlertDialog.Builder builder) {
        // The buttons exist only after show(), so the dialog is shown before they are recoloured.
        AlertDialog dialog = builder.show();
        int color = context.getResources().getColor(R.color.app_blue);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }

    /**
     * A loading dialog with the message, not cancelable; the caller shows it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.loadingDialogStyle);
        // The back key cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }
}
