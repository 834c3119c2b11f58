/*
 * Looks up the RecyclerView and SwipeRefreshLayout by id in the given view and stores them on the
 * activity, and clears both fields again in unbind.
 */
package com.renbevex.czy.ui.activityproof;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class MyEvidenceActivity_ViewBinding implements Unbinder {
    public MyEvidenceActivity target;

    @UiThread
    public MyEvidenceActivity_ViewBinding(MyEvidenceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.sr_layout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'sr_layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEvidenceActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.sr_layout = null;
    }
}
