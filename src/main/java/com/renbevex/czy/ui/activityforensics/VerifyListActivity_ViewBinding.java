/*
 * ButterKnife binding for VerifyListActivity. The constructor fills mRecyclerView from the source
 * view and fails if the view is missing or of another type. unbind clears the field.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class VerifyListActivity_ViewBinding implements Unbinder {
  public VerifyListActivity target;

  @UiThread
  public VerifyListActivity_ViewBinding(VerifyListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyListActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
