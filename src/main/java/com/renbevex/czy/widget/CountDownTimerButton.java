package com.renbevex.czy.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Send-code button: once a code was sent, start() disables it for 60 seconds and shows the seconds
 * left, then gives back its own text.
 */
public class CountDownTimerButton extends AppCompatButton {
    public CharSequence normalText;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The text is saved before the countdown replaces it. The disabled button cannot be
        // clicked to start a second count.
        normalText = getText();
        setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 59999 ms left shows 59.
                setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(normalText);
            }
        }.start();
    }
}
