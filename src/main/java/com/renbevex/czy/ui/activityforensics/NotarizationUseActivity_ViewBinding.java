/*
 * Binds NotarizationUseActivity's view field. The constructor sets target.mRecyclerView from
 * R.id.recyclerView in source and fails if the view is absent or not a RecyclerView. unbind clears
 * the field and target.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class NotarizationUseActivity_ViewBinding implements Unbinder {
  public NotarizationUseActivity target;

  @UiThread
  public NotarizationUseActivity_ViewBinding(NotarizationUseActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizationUseActivity target = this.target;
    // Guards against a second unbind, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
