/*
 * Binds NotarizationMattersActivity's view field: the constructor assigns target.mRecyclerView
 * from R.id.recyclerView in source and requires the view to exist as a RecyclerView. unbind clears
 * that field and the stored target.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class NotarizationMattersActivity_ViewBinding implements Unbinder {
  public NotarizationMattersActivity target;

  @UiThread
  public NotarizationMattersActivity_ViewBinding(NotarizationMattersActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizationMattersActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
