/*
 * Makes a ListView size itself to the full height of all its items instead of the space its parent
 * offers, by rewriting the height spec in onMeasure. All four constructors just pass through to
 * ListView.
 */
package com.renbevex.czy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewHeight extends ListView {
    public ListViewHeight(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every item is laid out
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the mode
        // takes the top two bits of the int.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ListViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewHeight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
