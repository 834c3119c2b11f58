package com.renbevex.czy.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easyforensics.dfa.R;

/**
 * The app's message dialog: a message with one button or two, optionally marked as a success or
 * with a choice of pay channel (WeChat or Alipay).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Keeps the message and buttons between dialogs; the success and pay marks apply to the next
     * dialog created only. showSuccess(false), as for a failed check, gives no success title.
     */
    public static class Builder {
        public final Context context;
        public String title;
        public CharSequence message;
        public String positiveText, negativeText, singleText;
        public View.OnClickListener positiveListener, negativeListener, singleListener;
        /**
         * cancelable starts true, and create() restores it after every dialog.
         */
        public boolean success, pay, cancelable = true;
        public CustomDialog dialog;
        public RadioButton wxButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setSingleButton(String text, View.OnClickListener listener) {
            singleText = text;
            singleListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The flag sets both the success title and cancelable, so false also makes the next dialog
         * impossible to close with the back key.
         */
        public Builder showSuccess(boolean cancelable) {
            success = cancelable;
            this.cancelable = cancelable;
            return this;
        }

        public Builder showPay() {
            pay = true;
            return this;
        }

        /**
         * True when WeChat is the pay channel chosen in the last pay dialog.
         */
        public boolean isWx() {
            // Reads the button of the last created dialog; before any create() it gives false.
            return wxButton != null && wxButton.isChecked();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public CustomDialog createSingleButtonDialog() {
            return create(true);
        }

        public CustomDialog createTwoButtonDialog() {
            return create(false);
        }

        /**
         * Each call makes a new dialog and replaces the one dismiss() and isWx() refer to.
         */
        public CustomDialog create(boolean single) {
            dialog = new CustomDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView titleView = view.findViewById(R.id.title);
            // A success title overrides title; with neither set, the title row is hidden.
            titleView.setText(success ? "成功" : title);
            titleView.setVisibility(success || title != null ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.message)).setText(message);
            view.findViewById(R.id.pay_group).setVisibility(pay ? View.VISIBLE : View.GONE);
            wxButton = view.findViewById(R.id.pay_wx);
            // Single mode shows only singleButton, two-button mode only positive and negative. All
            // three still get their text and listeners.
            button(view.findViewById(R.id.singleButton), single, singleText, singleListener);
            button(view.findViewById(R.id.positiveButton), !single, positiveText, positiveListener);
            button(view.findViewById(R.id.negativeButton), !single, negativeText, negativeListener);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The reset makes success, pay and a non-cancelable setting apply to this dialog only,
            // while message and buttons stay for the next.
            success = pay = false;
            cancelable = true;
            return dialog;
        }

        public void button(TextView button, boolean shown, String text, final View.OnClickListener listener) {
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            button.setText(text);
            // The dialog is captured now, so a button without a listener dismisses its own dialog
            // even after the Builder makes another.
            final CustomDialog shownDialog = dialog;
            button.setOnClickListener(v -> {
                // A listener replaces the default dismissal and must close the dialog itself.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    shownDialog.dismiss();
                }
            });
        }
    }

    /**
     * A titled dialog with one button whose listener gets the dialog.
     */
    public static class DialogBuilder {
        public final Context context;
        public String title, message, positiveText;
        public DialogInterface.OnClickListener positiveListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialog build() {
            final Builder builder = new Builder(context);
            builder.title = title;
            // With a listener set, the button does not dismiss the dialog. positiveListener must
            // be set before a click, and it gets the dialog built here.
            return builder.setMessage(message).setSingleButton(positiveText,
                    v -> positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE)).createSingleButtonDialog();
        }
    }
}
