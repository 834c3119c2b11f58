/*
 * Copies each animated value into the dialog's animValue and posts updateRunnable on the dialog's
 * handler, so the position change runs from that handler's queue. The animator must produce
 * Integer values for the cast to succeed.
 */
package app.dialog;

import android.animation.ValueAnimator;

public class FloatPositionListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseFloatDialog dialog;

    public FloatPositionListener(BaseFloatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dialog.animValue = (int) animation.getAnimatedValue();
        dialog.handler.post(dialog.updateRunnable);
    }
}
