/*
 * Turns touch input into a freehand stroke on screen. Each touch event adds to one shared Path,
 * and onDraw paints that Path with a fixed black anti-aliased stroke. The Path only grows, since
 * nothing here clears it.
 */
package com.artifex.mupdf.viewer.xyl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Defines signature view display
 */
public class SignatureView extends View {
    /**
     * The previous touch point, which serves as the control point of the next curve segment.
     */
    public float lastX = 0;
    public float lastY = 0;
    public float touchX = 0;
    public float touchY = 0;

    public Paint paint;
    public Path path;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Both constructors call this, so path and paint exist before any touch or draw uses them.
     */
    public void initialize() {
        path = new Path();

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(22);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = touchX;
                lastY = touchY;
                path.moveTo(lastX, lastY);
                break;

            case MotionEvent.ACTION_MOVE:
                // The curve ends midway between the previous and current points, so segments join
                // smoothly. For example, last (10,10) and touch (20,30) give an end point of
                // (15,20).
                path.quadTo(lastX, lastY, (touchX + lastX) / 2, (touchY + lastY) / 2);
                lastX = touchX;
                lastY = touchY;
                break;

            case MotionEvent.ACTION_UP:
                // ACTION_UP is consumed without a redraw, and unhandled actions go to super, so
                // neither reaches invalidate.
                return true;

            default:
                return super.onTouchEvent(event);
        }

        invalidate();

        return true;
    }
}
