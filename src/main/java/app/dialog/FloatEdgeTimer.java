/*
 * Countdown that, once it runs out while the dialog is still shown and not animating, slides the
 * dialog's logo half its width past the screen edge: to the left for side 0, to the right
 * otherwise. Each tick cancels the timer once the dialog is dismissed. FloatAnimatorListener
 * restarts the timer after every position animation.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.view.View;

import com.renbevex.czy.util.LogUtil;

public class FloatEdgeTimer extends CountDownTimer {

    public final BaseFloatDialog dialog;

    public FloatEdgeTimer(BaseFloatDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.dismissed) {
            dialog.edgeTimer.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (dialog.dismissed) {
            dialog.edgeTimer.cancel();
            return;
        }
        LogUtil.d("BaseFloatDialog", "initTimer onFinish: " + dialog.side);
        // When idle, slide the logo half behind the screen edge it rests on
        if (!dialog.isAnimating) {
            // Example: a 120 px wide logo gets translationX -60 on side 0 and +60 on any other
            // side. With integer division, a 121 px logo also moves by 60.
            if (dialog.side == 0) {
                View logoView = dialog.logoView;
                if (dialog.side == 1) {
                    LogUtil.d("BaseFloatDialog", "shrinkLeftLogoView with position right");
                } else {
                    logoView.setTranslationX(-logoView.getWidth() / 2);
                }
            } else {
                View logoView = dialog.logoView;
                if (dialog.side == 0) {
                    LogUtil.d("BaseFloatDialog", "shrinkRightLogoView with position left");
                } else {
                    logoView.setTranslationX(logoView.getWidth() / 2);
                }
            }
        }
    }
}
