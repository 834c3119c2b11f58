/*
 * Dismisses the floating dialog when its view is clicked. A present callback is only passed to
 * Objects.requireNonNull, which cannot throw after the null check.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public class FloatHideClickListener implements View.OnClickListener {

    public final FloatDialog dialog;

    public FloatHideClickListener(FloatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            Objects.requireNonNull(dialog.callback);
        }
    }
}
