/*
 * On click, waits 500 ms and then runs a FloatClickTask for the dialog's callback, cast to
 * FloatClickHandler. Nothing is scheduled while the callback is null.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import callback.FloatClickHandler;
import callback.FloatClickTask;

public class FloatShotClickListener implements View.OnClickListener {

    public final FloatDialog dialog;

    public FloatShotClickListener(FloatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            new Handler().postDelayed(new FloatClickTask((FloatClickHandler) dialog.callback), 500);
        }
    }
}
