/*
 * Binds PartyInfoAddActivity's annotated fields to views in a given root and wires the submit
 * button to viewClick, in the form ButterKnife uses for its generated binders. The constructor
 * looks up each view by id, checks its type and assigns it to the activity's field. unbind
 * reverses this exactly once.
 */
package com.renbevex.czy.ui.activityforensics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class PartyInfoAddActivity_ViewBinding implements Unbinder {
  public PartyInfoAddActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own btSubmit field has
   * been nulled.
   */
  public View submitView;

  @UiThread
  public PartyInfoAddActivity_ViewBinding(final PartyInfoAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout mismatch fails at bind time rather than at first use. The quoted
    // string only labels the field in that error.
    target.etPartyName = Utils.findRequiredViewAsType(source, R.id.et_party_name, "field 'etPartyName'", EditText.class);
    target.etPartyTName = Utils.findRequiredViewAsType(source, R.id.et_party_t_name, "field 'etPartyTName'", EditText.class);
    target.etPartyZName = Utils.findRequiredViewAsType(source, R.id.et_party_z_name, "field 'etPartyZName'", EditText.class);
    target.tvPartySex = Utils.findRequiredViewAsType(source, R.id.tv_party_sex, "field 'tvPartySex'", TextView.class);
    target.tvPartyEvidenceType = Utils.findRequiredViewAsType(source, R.id.tv_party_evidence_type, "field 'tvPartyEvidenceType'", TextView.class);
    target.etPartyIdNumber = Utils.findRequiredViewAsType(source, R.id.et_party_id_number, "field 'etPartyIdNumber'", EditText.class);
    target.tvPartyBirthDate = Utils.findRequiredViewAsType(source, R.id.tv_party_birth_date, "field 'tvPartyBirthDate'", TextView.class);
    target.etPartyIdAddress = Utils.findRequiredViewAsType(source, R.id.et_party_id_address, "field 'etPartyIdAddress'", EditText.class);
    target.etPartyPhone = Utils.findRequiredViewAsType(source, R.id.et_party_phone, "field 'etPartyPhone'", EditText.class);
    target.etPartyTelephone = Utils.findRequiredViewAsType(source, R.id.et_party_telephone, "field 'etPartyTelephone'", EditText.class);
    target.etPartyEmail = Utils.findRequiredViewAsType(source, R.id.et_party_email, "field 'etPartyEmail'", EditText.class);
    target.etPartyAddress = Utils.findRequiredViewAsType(source, R.id.et_party_address, "field 'etPartyAddress'", EditText.class);
    target.cbReceiverPeople = Utils.findRequiredViewAsType(source, R.id.cb_party_receiver_people, "field 'cbReceiverPeople'", CheckBox.class);
    // Looked up untyped first because the same view serves both as the btSubmit field and as the
    // click target for viewClick.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'viewClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoAddActivity target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding holds no reference to the activity
    // even while the fields are being nulled.
    this.target = null;

    target.etPartyName = null;
    target.etPartyTName = null;
    target.etPartyZName = null;
    target.tvPartySex = null;
    target.tvPartyEvidenceType = null;
    target.etPartyIdNumber = null;
    target.tvPartyBirthDate = null;
    target.etPartyIdAddress = null;
    target.etPartyPhone = null;
    target.etPartyTelephone = null;
    target.etPartyEmail = null;
    target.etPartyAddress = null;
    target.cbReceiverPeople = null;
    target.btSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
