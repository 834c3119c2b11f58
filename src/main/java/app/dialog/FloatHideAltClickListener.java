/*
 * Dismisses the floating dialog on click. If a callback is set, it is only checked for null and
 * none of its methods is invoked.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public class FloatHideAltClickListener implements View.OnClickListener {

    public final FloatDialog dialog;

    public FloatHideAltClickListener(FloatDialog dialog) {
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
