/*
 * Builds an agreement dialog. The nested helper creates the dialog with the dialog style, inflates
 * the agreement layout and attaches it at full width and content height. Its text and listener
 * fields are only stored here, and AgreementLinkSpan and AgreementTypeSpan read its activity field
 * to open the agreement screen.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easyforensics.dfa.R;

public class AgreementDialog extends Dialog {
    public AgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ActivityHelper {
        public String title;
        public String confirmText;
        public String content;
        public String cancelText;
        public String agreeText;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;
        public Activity activity;

        public AgreementDialog dialog;
        public View contentView;
        public ActivityHelper(Activity activity) {
            this.activity = activity;
            dialog = new AgreementDialog(activity, R.style.dialog);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout root's own size parameters are dropped and
            // the ones passed to addContentView below decide the size.
            contentView = inflater.inflate(R.layout.dialog_agree_layout, null);


            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

}
