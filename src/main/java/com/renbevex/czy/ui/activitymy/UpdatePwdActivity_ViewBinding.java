/*
 * Connects UpdatePwdActivity's two password fields and its submit view to the inflated layout, and
 * routes taps on the submit view to onSubmit through a debouncing listener. unbind reverses all of
 * this and may only be called once.
 */
package com.renbevex.czy.ui.activitymy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

/**
 * 修改密码
 */

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  public UpdatePwdActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View submitView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a view of the wrong type throws, and the message
    // names the field or method.
    target.mEtNewPw = Utils.findRequiredViewAsType(source, R.id.edit_new_update_pw, "field 'mEtNewPw'", EditText.class);
    target.mEtNewSurePw = Utils.findRequiredViewAsType(source, R.id.edit_new_sure_update_pw, "field 'mEtNewSurePw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPw = null;
    target.mEtNewSurePw = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
