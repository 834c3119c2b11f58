package com.bigkoo.alertview;

/**
 * Stand-in for the AlertView library's item listener: position -1 is the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
