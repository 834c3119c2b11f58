package app.dialog;

import android.os.Handler;
import android.view.View;

import callback.FloatClickHandler;
import callback.FloatClickTask;

/**
 * Same half-second delayed callback as the shot listener, for a second clickable view.
 */
public class FloatShotAltClickListener implements View.OnClickListener {

    public final FloatDialog dialog;

    public FloatShotAltClickListener(FloatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            // A callback that is not a FloatClickHandler makes this cast throw at click time.
            new Handler().postDelayed(new FloatClickTask((FloatClickHandler) dialog.callback), 500);
        }
    }
}
