/*
 * Binds NotarizationFormActivity's view field. The constructor looks up R.id.recyclerView in
 * source and assigns it to target.mRecyclerView, and the lookup fails if the view is missing or of
 * another type. unbind clears the field once.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class NotarizationFormActivity_ViewBinding implements Unbinder {
  public NotarizationFormActivity target;

  @UiThread
  public NotarizationFormActivity_ViewBinding(NotarizationFormActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizationFormActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
