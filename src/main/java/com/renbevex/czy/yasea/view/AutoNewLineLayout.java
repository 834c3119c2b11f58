/*
 * Lays out children left to right in rows and starts a new row when the next child would reach the
 * view's width. onMeasure runs the same wrap rule to find the height. As an example, take a width
 * of 300 and children 100×40, 150×60 and 80×30. The first two fit on one row (x ends at 250, row
 * height 60). 250+80 is 330, which is at least 300, so the third child wraps to y=60, giving a
 * height of 90.
 */
package com.renbevex.czy.yasea.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoNewLineLayout extends ViewGroup {

    public AutoNewLineLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attributeset, int defStyleAttr) {
        super(context, attributeset, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int y = 0; //距父布局上边距
        int x = 0; //距父布局左边距
        int lineHeight = 0; //当前行中所有View控件的最大高度
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            int childRight, childBottom;         //childView的bottom注意!
            // The comparison is strict, so a child that would end exactly at the width wraps. A
            // first child wider than the view stays on row 0, because lineHeight is still 0.
            if (x + measuredWidth < getWidth()) {
                childRight = x + measuredWidth;
                childBottom = y + measuredHeight;
            } else {
                y += lineHeight;
                x = 0;
                childRight = x + measuredWidth;
                childBottom = y + measuredHeight;
                lineHeight = 0; //每次换行这个值要重置
            }
            // Positions come from measured sizes only, relative to this view, and the l and t
            // arguments are not used.
            child.layout(x, y, childRight, childBottom); //摆放child
            x += measuredWidth;
            if (measuredHeight > lineHeight) {
                lineHeight = measuredHeight;
            }

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先测量child
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size under both EXACTLY and AT_MOST, so the width fills
        // the space offered.
        int totalWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The rows are counted as onLayout places them, and the height is theirs within the spec.
        int x = 0;
        int rowsHeight = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x + child.getMeasuredWidth() >= totalWidth) {
                rowsHeight += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, because the loop adds a row's height only when it
        // wraps. resolveSize then fits the sum to the height spec.
        int totalHeight = resolveSize(rowsHeight + lineHeight, heightMeasureSpec);
        setMeasuredDimension(totalWidth, totalHeight);
    }

}
