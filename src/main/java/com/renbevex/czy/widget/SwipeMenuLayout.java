package com.renbevex.czy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose further children are a menu laid out to
 * its right; swiping left reveals the menu. openLayout is the one row whose menu is open.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Static, so across all lists at most one row is recorded as open.
     */
    public static SwipeMenuLayout openLayout;
    private final int touchSlop;
    private int menuWidth;
    private float downX, lastX;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // menuWidth is the sum of all children but the first, and it is the largest scroll
        // allowed.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The row is exactly as wide as the spec, so the menu lies past the right edge until
        // scrolled.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed side by side and all take the row's height.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // downX marks where the gesture began, for the slop test, and lastX tracks each move.
            downX = lastX = ev.getX();
            // touching another row closes the menu that is open
            if (openLayout != null && openLayout != this) {
                openLayout.close();
                openLayout = null;
            }
        }
        // Only a horizontal move past the touch slop is taken from the children, so taps still
        // reach them.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Keeps the list from scrolling once a swipe has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The scroll is clamped to 0..menuWidth; moving the finger left by dx scrolls
                // right by dx.
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past half the menu it opens fully, otherwise it closes. For example, a
                // 200 px menu released at 120 opens.
                if (getScrollX() > menuWidth / 2) {
                    scrollTo(menuWidth, 0);
                    openLayout = this;
                } else {
                    close();
                }
                return true;
            default:
                // Consuming ACTION_DOWN too keeps the later move events coming to this row.
                return true;
        }
    }

    /**
     * Hides the menu; openLayout is left for the caller to clear.
     */
    public void close() {
        scrollTo(0, 0);
    }
}
