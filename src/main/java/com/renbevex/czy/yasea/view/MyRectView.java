/*
 * Draws a red outlined rectangle whose four edges the user can drag. A touch near an edge grabs
 * it, each move sets that edge to the finger position within limits and redraws, and lifting
 * releases it. The starting box comes from ApiUrls.screenWidth and screenHeight. For 1080×1920 it
 * spans left 580 to right 980 and top 1440 to bottom 1740. getSignRect returns the current bounds.
 */
package com.renbevex.czy.yasea.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ApiUrls;

public class MyRectView extends View {
    public Rect rect;
    public Paint paint;
    /**
     * These starting values are replaced in the constructor.
     */
    public int leftEdge = 200; // 控制框的左边界
    public int rightEdge = 700; // 控制框的右边界
    public int topEdge = 200; // 控制框的上边界
    public int bottomEdge = 500; // 控制框的下边界
    public int strokeWidth = 10; // 控制框笔画的宽度
    public boolean draggingLeft = false; // 用户是否正在拖动左边界
    public boolean draggingRight = false; // 用户是否正在拖动右边界
    public boolean draggingTop = false; // 用户是否正在拖动上边界
    public boolean draggingBottom = false; // 用户是否正在拖动下边界
    public float lastTouchX = 0; // 上一次触摸事件的X坐标
    public float lastTouchY = 0; // 上一次触摸事件的Y坐标

    public MyRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int rectHeight = 300;
        int widthPixels = ApiUrls.screenWidth;
        leftEdge = widthPixels - 500;  // 单位为px
        rightEdge = widthPixels - 100;
        topEdge = ApiUrls.screenHeight - ApiUrls.screenHeight / 4;
        bottomEdge = ApiUrls.screenHeight - ApiUrls.screenHeight / 4 + rectHeight;

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth); // 笔画宽度
        paint.setColor(Color.RED); // 笔画颜色
        paint.setStyle(Paint.Style.STROKE);

        rect = new Rect(leftEdge, topEdge, rightEdge, bottomEdge);
    }

    /**
     * Copies the edge fields into the drawn rect and invalidates it. Every edge change in
     * onTouchEvent calls this.
     */
    public final void updateRect() {
        rect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        invalidate(); // 绘制方形框
    }

    /**
     * A new Rect is returned, so changes a caller makes to it do not move the drawn box.
     */
    public Rect getSignRect() {
        return new Rect(leftEdge, topEdge, rightEdge, bottomEdge);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // An edge is grabbed within strokeWidth*5 (50 px) on either side of it, and only
                // within the span of the other axis. Top is tested before bottom and left before
                // right. A touch at a corner can set one horizontal and one vertical flag
                // together.
                if (x >= leftEdge && x <= rightEdge) {
                    if (y <= topEdge + (strokeWidth * 5) && y >= topEdge - (strokeWidth * 5)) {
                        draggingTop = true;
                    } else if (y <= bottomEdge + (strokeWidth * 5) && y >= bottomEdge - (strokeWidth * 5)) {
                        draggingBottom = true;
                    }
                }
                if (y >= topEdge && y <= bottomEdge) {
                    if (x <= leftEdge + (strokeWidth * 5) && x >= leftEdge - (strokeWidth * 5)) {
                        draggingLeft = true;
                    } else if (x <= rightEdge + (strokeWidth * 5) && x >= rightEdge - (strokeWidth * 5)) {
                        draggingRight = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                draggingTop = draggingBottom = draggingLeft = draggingRight = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastTouchX = x;
                lastTouchY = y;
                // The move branches are tested in the order left, right, top, bottom and only one
                // runs. A corner drag therefore moves only the left or right edge.
                if (draggingLeft) {
                    leftEdge = (int) x;
                    // The left edge is held between 0 and right−40, so the box stays at least 40
                    // px wide.
                    if (leftEdge < 0) {
                        leftEdge = 0;
                    }
                    if (leftEdge > rightEdge - 40) {
                        leftEdge = rightEdge - 40;
                    }
                    updateRect();
                } else if (draggingRight) {
                    rightEdge = (int) x;
                    if (rightEdge > ApiUrls.screenWidth) {
                        rightEdge = 900;
                    }
                    // After the screen-width check, the right edge is kept at least 40 px past the
                    // left edge.
                    if (rightEdge < leftEdge + 40) {
                        rightEdge = leftEdge + 40;
                    }
                    updateRect();
                } else if (draggingTop) {
                    topEdge = (int) y;
                    if (topEdge < 0) {
                        topEdge = 0;
                    }
                    // The top edge is held between 0 and bottom−60, so the box stays at least 60
                    // px tall.
                    if (topEdge > bottomEdge - 60) {
                        topEdge = bottomEdge - 60;
                    }
                    updateRect();
                } else if (draggingBottom) {
                    bottomEdge = (int) y;
                    // The bottom edge only keeps the 60 px minimum height and has no lower limit
                    // on screen.
                    if (bottomEdge < topEdge + 60) {
                        bottomEdge = topEdge + 60;
                    }
                    updateRect();
                }
                break;
        }
        // Returning true for every event keeps the MOVE and UP events that follow a DOWN, even
        // when the DOWN grabbed no edge.
        return true;
    }
}
