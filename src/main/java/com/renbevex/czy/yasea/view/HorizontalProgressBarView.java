/*
 * A ProgressBar subclass whose onDraw and onMeasure only call super, so it draws and sizes exactly
 * like a ProgressBar with the given attributes.
 */
package com.renbevex.czy.yasea.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressBarView extends ProgressBar {
    public HorizontalProgressBarView(Context context, AttributeSet attributeset) {
        // defStyleAttr is 0, so no theme default style is applied, only what the XML attributes
        // set.
        this(context, attributeset, 0);
    }

    public HorizontalProgressBarView(Context context, AttributeSet attributeset, int defStyleAttr) {
        super(context, attributeset, defStyleAttr);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
