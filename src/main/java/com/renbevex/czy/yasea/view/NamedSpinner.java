/*
 * A horizontal row with a label TextView followed by a drop-down Spinner. Adapter and selection
 * calls pass straight to the inner spinner. The label text also serves as the spinner's prompt.
 * Item selection on the spinner goes to a SpinnerSelectListener built with this view, and a
 * listener set through setOnItemSelectedListener is kept in itemSelectedListener.
 */
package com.renbevex.czy.yasea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.dialog.SpinnerSelectListener;

public class NamedSpinner extends LinearLayout {
    public Spinner spinner;
    public TextView nameView;
    public ItemSelectedListener itemSelectedListener;

    public interface ItemSelectedListener {
        void onItemSelected(NamedSpinner spinner, int position);
    }

    @SuppressWarnings("deprecation")
    public NamedSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        setOrientation(HORIZONTAL);
        nameView = new TextView(context);
        // MODE_DROPDOWN shows the choices as a list under the spinner rather than as a dialog.
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        addView(nameView);
        addView(spinner);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
    }

    public NamedSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerAdapter getAdapter() {
        return spinner.getAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> T getSelectedItem() {
        return (T) spinner.getSelectedItem();
    }

    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setName(CharSequence text) {
        // null becomes an empty string, so it clears both the label and the prompt.
        if (text == null) text = "";
        nameView.setText(text);
        spinner.setPrompt(text);
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        // false selects the position without an animation.
        spinner.setSelection(position, false);
    }
}
