package com.renbevex.czy.ui.activityforensics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

/**
 * Binds the application screen's views and routes the button clicks to submitClick and the row
 * clicks to viewClick.
 */
public class NotarizationActivity_ViewBinding implements Unbinder {
  /**
   * unbind walks this same array, so an id added here is both bound and later cleared.
   */
  public static final int[] SUBMIT_CLICK_IDS = {R.id.bt_submit, R.id.bt_pay, R.id.bt_video_contact};
  /**
   * The rows and the ll_number_minus and ll_number_add steppers all go to viewClick. It has to
   * tell them apart by view id.
   */
  public static final int[] VIEW_CLICK_IDS = {R.id.layout_notarization_matters, R.id.layout_study_certificate_materials,
      R.id.layout_the_record_form, R.id.layout_party, R.id.layout_use, R.id.layout_proctor_form, R.id.layout_use_area,
      R.id.ll_translation_language, R.id.layout_testimony_form, R.id.ll_number_minus, R.id.ll_number_add};

  public NotarizationActivity target;

  /**
   * The root is kept because these views have no fields of their own; unbind finds them again by
   * id.
   */
  public View source;

  @UiThread
  public NotarizationActivity_ViewBinding(final NotarizationActivity target, View source) {
    this.target = target;
    this.source = source;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails at bind time.
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.tvNotarizationOrgan = Utils.findRequiredViewAsType(source, R.id.tv_notarization_organ, "field 'tvNotarizationOrgan'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method_notarial_certificate, "field 'tvMethod'", TextView.class);
    target.tvNotarizationMatters = Utils.findRequiredViewAsType(source, R.id.tv_notarization_matters, "field 'tvNotarizationMatters'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvProctorForm = Utils.findRequiredViewAsType(source, R.id.tv_proctor_form, "field 'tvProctorForm'", TextView.class);
    target.tvTheRecordForm = Utils.findRequiredViewAsType(source, R.id.tv_the_record_form, "field 'tvTheRecordForm'", TextView.class);
    target.tvTestimonyForm = Utils.findRequiredViewAsType(source, R.id.tv_testimony_form, "field 'tvTestimonyForm'", TextView.class);
    target.tvUseArea = Utils.findRequiredViewAsType(source, R.id.tv_use_area, "field 'tvUseArea'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_translation_language, "field 'tvLanguage'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_notarization_status, "field 'llStatus'", LinearLayout.class);
    target.tvNotarizationStatus = Utils.findRequiredViewAsType(source, R.id.tv_notarization_status, "field 'tvNotarizationStatus'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", TextView.class);
    target.lvUse = Utils.findRequiredViewAsType(source, R.id.lv_use, "field 'lvUse'", ImageView.class);
    target.lvProctorForm = Utils.findRequiredViewAsType(source, R.id.lv_proctor_form, "field 'lvProctorForm'", ImageView.class);
    target.lvTheRecordForm = Utils.findRequiredViewAsType(source, R.id.lv_the_record_form, "field 'lvTheRecordForm'", ImageView.class);
    target.lvTestimonyForm = Utils.findRequiredViewAsType(source, R.id.lv_testimony_form, "field 'lvTestimonyForm'", ImageView.class);
    target.lvUseArea = Utils.findRequiredViewAsType(source, R.id.lv_use_area, "field 'lvUseArea'", ImageView.class);
    target.lvLanguage = Utils.findRequiredViewAsType(source, R.id.lv_translation_language, "field 'lvLanguage'", ImageView.class);
    target.lvMethod = Utils.findRequiredViewAsType(source, R.id.lv_method_notarial_certificate, "field 'lvMethod'", ImageView.class);
    target.btVideoContact = Utils.findRequiredViewAsType(source, R.id.bt_video_contact, "field 'btVideoContact'", TextView.class);
    target.lvNotarizationMatters = Utils.findRequiredViewAsType(source, R.id.lv_notarization_matters, "field 'lvNotarizationMatters'", ImageView.class);
    // One debouncing listener per method serves all of its views, so a double tap calls it once.
    DebouncingOnClickListener submitClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick(v);
      }
    };
    for (int id : SUBMIT_CLICK_IDS) {
      // Throws IllegalStateException naming submitClick if an id is not in the layout.
      Utils.findRequiredView(source, id, "method 'submitClick'").setOnClickListener(submitClick);
    }
    DebouncingOnClickListener viewClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    };
    for (int id : VIEW_CLICK_IDS) {
      Utils.findRequiredView(source, id, "method 'viewClick'").setOnClickListener(viewClick);
    }
  }

  /**
   * Call once. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotarizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above.
    this.target = null;

    target.btSubmit = null;
    target.tvParty = null;
    target.tvNotarizationOrgan = null;
    target.tvMethod = null;
    target.tvNotarizationMatters = null;
    target.tvUse = null;
    target.tvProctorForm = null;
    target.tvTheRecordForm = null;
    target.tvTestimonyForm = null;
    target.tvUseArea = null;
    target.tvLanguage = null;
    target.tvNumber = null;
    target.llStatus = null;
    target.tvNotarizationStatus = null;
    target.btPay = null;
    target.lvUse = null;
    target.lvProctorForm = null;
    target.lvTheRecordForm = null;
    target.lvTestimonyForm = null;
    target.lvUseArea = null;
    target.lvLanguage = null;
    target.lvMethod = null;
    target.btVideoContact = null;
    target.lvNotarizationMatters = null;

    // Uses plain findViewById, so the ids must still be in source's tree. A view removed since
    // binding would give null here.
    for (int id : SUBMIT_CLICK_IDS) {
      source.findViewById(id).setOnClickListener(null);
    }
    for (int id : VIEW_CLICK_IDS) {
      source.findViewById(id).setOnClickListener(null);
    }
    // Cleared last, because the loops above still need it.
    source = null;
  }
}
