package com.renbevex.czy.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renbevex.czy.entity.NotarizationFormBean;

/**
 * Keeps one adapter URL slot, or one form field's content, in step with an edit box. The slot index
 * is fixed when the watcher is built, so it must be rebuilt if rows move.
 */
public class ItemTextWatcher implements TextWatcher {
    public final int position;
    public final WebForensicsAdapter adapter;
    public NotarizationFormBean item;

    public ItemTextWatcher(final WebForensicsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public ItemTextWatcher(final NotarizationFormAdapter formAdapter, final NotarizationFormBean item) {
        this(null, 0);
        this.item = item;
    }

    @Override
    public void beforeTextChanged(final CharSequence s,
                                  final int start,
                                  final int count,
                                  final int after) {
        // no op
    }

    @Override
    public void onTextChanged(final CharSequence s,
                              final int start,
                              final int before,
                              final int count) {
        // no op
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (item != null) {
            item.setContent(s.toString());
            return;
        }
        // Empty text is stored as an empty string directly. Non-empty text goes through
        // updateUrlItem, so that method never sees an empty value.
        if (TextUtils.isEmpty(s)) {
            adapter.urls.set(position, "");
        } else {
            adapter.updateUrlItem(s.toString(), position);
        }
    }
}
