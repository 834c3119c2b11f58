package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AlertView library: shows the title, message and buttons in a plain AlertDialog
 * list. The destructive and other buttons are numbered from 0 in that order; cancel reports -1.
 */
public class AlertView {
    public enum Style {ActionSheet, Alert}

    public final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        // style is ignored here; AlertView itself shows ActionSheet at the bottom and Alert
        // centred.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(this, which);
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(this, -1);
            });
        }
        dialog = builder.create();
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(final OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
