/*
 * A dialog shell whose Builder creates a dialog with the dialog style. It adds the inflated guide
 * layout as the content, at full width and wrapped height.
 */
package transfer;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easyforensics.dfa.R;

public class GuideDialog extends Dialog {

    /**
     * Using the Theme to create the dialog
     */
    public GuideDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The agreement spans use this builder's context to start AgreementActivity.
     */
    public static class Builder {
        public Context context;
        public GuideDialog dialog;
        public View view;

        public String title;
        public String message;
        public String text;
        public String cancelText;
        public String hint;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;


        public Builder(Context context) {
            this.context = context;
            dialog = new GuideDialog(context, R.style.dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root's layout parameters, so explicit width
            // and height are given when the view is added below.
            view = inflater.inflate(R.layout.dialog_guide_layout, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }


    }
}
