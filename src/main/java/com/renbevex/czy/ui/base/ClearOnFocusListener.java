/*
 * Wipes the bound edit box whenever it gains focus, so typing always starts from an empty field;
 * losing focus leaves the text untouched.
 */
package com.renbevex.czy.ui.base;

import android.view.View;
import android.widget.EditText;

public class ClearOnFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;

    public ClearOnFocusListener(final BaseActivity activity, final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            editText.setText("");
        }
    }
}
