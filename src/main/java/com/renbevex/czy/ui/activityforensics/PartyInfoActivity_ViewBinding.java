/*
 * Binds PartyInfoActivity's view field. The constructor assigns target.mRecyclerView from
 * R.id.recyclerView in source, and a missing or mistyped view makes the lookup fail. unbind clears
 * the field and the stored target.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class PartyInfoActivity_ViewBinding implements Unbinder {
  public PartyInfoActivity target;

  @UiThread
  public PartyInfoActivity_ViewBinding(PartyInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoActivity target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
