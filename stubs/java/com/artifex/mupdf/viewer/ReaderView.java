package com.artifex.mupdf.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in for MuPDF's page viewer (a renderer, not rebuilt): the pages one under another in a
 * list, drawn at the set scale.
 */
public class ReaderView extends ListView {
    public float scale = 1f;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getDisplayedViewIndex() {
        return getFirstVisiblePosition();
    }

    public void setDisplayedViewIndex(int index) {
        setSelection(index);
    }

    /**
     * Draws the pages again.
     */
    public void n() {
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}
