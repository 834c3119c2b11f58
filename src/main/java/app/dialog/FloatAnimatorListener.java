/*
 * Finishes a position animation of a floating dialog. On end or cancel it clamps layoutParams.x
 * into 0..maxX, applies the position with updatePosition, clears isAnimating and restarts
 * edgeTimer. The flag has to be cleared before the timer runs out, because the timer only tucks
 * the logo away when no animation is running.
 */
package app.dialog;

import android.animation.Animator;

import com.renbevex.czy.util.LogUtil;

public class FloatAnimatorListener implements Animator.AnimatorListener {

    public final BaseFloatDialog dialog;

    public FloatAnimatorListener(BaseFloatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the x position within the allowed range
        if (dialog.layoutParams.x < 0) {
            // Example: an overshoot to -12 becomes 0, and with maxX at 600 a value of 640 becomes
            // 600.
            dialog.layoutParams.x = 0;
        } else if (dialog.layoutParams.x > dialog.maxX) {
            dialog.layoutParams.x = dialog.maxX;
        }
        LogUtil.d("BaseFloatDialog", "  floatEventUp onAnimationEnd wmParams.x :" + dialog.layoutParams.x);
        dialog.updatePosition();
        dialog.isAnimating = false;
        dialog.edgeTimer.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (dialog.layoutParams.x < 0) {
            dialog.layoutParams.x = 0;
        } else if (dialog.layoutParams.x > dialog.maxX) {
            dialog.layoutParams.x = dialog.maxX;
        }
        dialog.updatePosition();
        dialog.isAnimating = false;
        dialog.edgeTimer.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
