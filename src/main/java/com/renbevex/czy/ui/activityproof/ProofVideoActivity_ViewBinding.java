/*
 * Looks up the RecyclerView by id in the given view and stores it on ProofVideoActivity, and
 * clears it again in unbind.
 */
package com.renbevex.czy.ui.activityproof;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class ProofVideoActivity_ViewBinding implements Unbinder {
    public ProofVideoActivity target;

    @UiThread
    public ProofVideoActivity_ViewBinding(ProofVideoActivity target, View source) {
        this.target = target;

        // Throws if R.id.recyclerView is missing or is not a RecyclerView; the quoted field name
        // goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProofVideoActivity target = this.target;
        // target is set to null after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
