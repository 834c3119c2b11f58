/*
 * Connects AuthenticationActivity's annotated fields and its click handler to the views under a
 * given root. The constructor looks up each view by id and type and wires the submit view's click
 * to target.onClick. unbind reverses this once, nulling the fields and removing the listener.
 */
package com.renbevex.czy.ui.activitymy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a non-null value means the bindings are live.
   */
  public AuthenticationActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View viewSubmit;

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent under source or the view has another type, and
    // the message names the field.
    target.layoutNoAuthentication = Utils.findRequiredViewAsType(source, R.id.layout_no_authentication, "field 'layoutNoAuthentication'", LinearLayout.class);
    target.layoutAuthentication = Utils.findRequiredViewAsType(source, R.id.layout_autnentication_success, "field 'layoutAuthentication'", RelativeLayout.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.edit_realname_authentication, "field 'mEtRealName'", EditText.class);
    target.mEtCertificate = Utils.findRequiredViewAsType(source, R.id.edit_certificate_authentication, "field 'mEtCertificate'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // The submit view is fetched once and then cast, because it backs both a field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops a click that follows another before the next frame, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoAuthentication = null;
    target.layoutAuthentication = null;
    target.mEtRealName = null;
    target.mEtCertificate = null;
    target.tvUserName = null;
    target.tvIdCard = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
