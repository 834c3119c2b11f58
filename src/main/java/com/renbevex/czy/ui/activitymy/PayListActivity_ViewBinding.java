/*
 * Attaches PayListActivity's recycler field to the view with that id under the given root, and
 * throws if that view is missing or is not a RecyclerView. unbind nulls the field once and throws
 * on a second call.
 */
package com.renbevex.czy.ui.activitymy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class PayListActivity_ViewBinding implements Unbinder {
  public PayListActivity target;

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
