package com.renbevex.czy.ui.activityforensics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.audioutil.WaveformView;

/**
 * Binds the activity's views and routes its clicks to the annotated methods.
 */
public class ForensicsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind throws instead of clearing
   * twice.
   */
  public ForensicsDetailActivity target;

  /**
   * Views that carry a click listener are kept here so that unbind can detach the listeners after
   * the activity's fields are nulled.
   */
  public View llPdfViewView;
  public View llDownloadFileView;
  public View llDetailButtonView;
  public View llSaveFiveView;
  public View llSaveFiveAndFileView;
  public View tvSwitchBodyView;

  @UiThread
  public ForensicsDetailActivity_ViewBinding(final ForensicsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class. The quoted text names the field in that message.
    target.mBtnForensics = Utils.findRequiredViewAsType(source, R.id.btn_forensics, "field 'mBtnForensics'", TextView.class);
    target.mTvForensicsTime = Utils.findRequiredViewAsType(source, R.id.tv_forensics_time, "field 'mTvForensicsTime'", TextView.class);
    target.mTvForensicsAddress = Utils.findRequiredViewAsType(source, R.id.tv_forensics_address, "field 'mTvForensicsAddress'", TextView.class);
    target.mTvForensicsBody = Utils.findRequiredViewAsType(source, R.id.tv_forensics_body, "field 'mTvForensicsBody'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_forensics_edit, "field 'mIvEdit'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_forensics_show, "field 'mIvShow'", ImageView.class);
    target.mLayoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_forensics_play, "field 'mLayoutPlay'", FrameLayout.class);
    target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_forensics_video_play, "field 'mIvVideoPlay'", ImageView.class);
    target.mIvAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'mIvAudioPlay'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'waveView'", WaveformView.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.mIvSaveOne = Utils.findRequiredViewAsType(source, R.id.iv_save_five_one, "field 'mIvSaveOne'", ImageView.class);
    target.mTvSaveFive = Utils.findRequiredViewAsType(source, R.id.tv_save_five, "field 'mTvSaveFive'", TextView.class);
    target.mIvSaveTwo = Utils.findRequiredViewAsType(source, R.id.iv_save_five_two, "field 'mIvSaveTwo'", ImageView.class);
    target.mTvFiveAndFile = Utils.findRequiredViewAsType(source, R.id.tv_save_five_and_file, "field 'mTvFiveAndFile'", TextView.class);
    target.tvDownloadFile = Utils.findRequiredViewAsType(source, R.id.tv_download_file, "field 'tvDownloadFile'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvSaveWitness = Utils.findRequiredViewAsType(source, R.id.tv_save_witness, "field 'mTvSaveWitness'", TextView.class);
    // ll_pdf_view has no field on the activity. Only its click is bound, so this class is the only
    // holder of the view.
    view = Utils.findRequiredView(source, R.id.ll_pdf_view, "method 'onDetailClick'");
    llPdfViewView = view;
    // One debouncing listener per view. A quick second tap is dropped, so onDetailClick runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    // The view is looked up once and then cast, so the same lookup serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.ll_download_file, "field 'llDownloadFile' and method 'onDetailClick'");
    target.llDownloadFile = Utils.castView(view, R.id.ll_download_file, "field 'llDownloadFile'", LinearLayout.class);
    llDownloadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_button, "field 'llDetailButton' and method 'onDetailClick'");
    target.llDetailButton = Utils.castView(view, R.id.ll_detail_button, "field 'llDetailButton'", LinearLayout.class);
    llDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    // ll_save_five, ll_save_five_and_file and tv_switch_body all call onFiveClick. The handler
    // tells them apart only by the view it is given.
    view = Utils.findRequiredView(source, R.id.ll_save_five, "field 'llSaveFive' and method 'onFiveClick'");
    target.llSaveFive = Utils.castView(view, R.id.ll_save_five, "field 'llSaveFive'", RelativeLayout.class);
    llSaveFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_five_and_file, "field 'llSaveFiveAndFile' and method 'onFiveClick'");
    target.llSaveFiveAndFile = Utils.castView(view, R.id.ll_save_five_and_file, "field 'llSaveFiveAndFile'", RelativeLayout.class);
    llSaveFiveAndFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_body, "field 'tvSwitchBody' and method 'onFiveClick'");
    target.tvSwitchBody = Utils.castView(view, R.id.tv_switch_body, "field 'tvSwitchBody'", TextView.class);
    tvSwitchBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
  }

  /**
   * Call once, on the UI thread. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForensicsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the check above and does not reach
    // the nulled views.
    this.target = null;

    target.mBtnForensics = null;
    target.mTvForensicsTime = null;
    target.mTvForensicsAddress = null;
    target.mTvForensicsBody = null;
    target.mIvEdit = null;
    target.mTvFileName = null;
    target.mTvFileSize = null;
    target.mIvShow = null;
    target.mLayoutPlay = null;
    target.mIvVideoPlay = null;
    target.llDetailButton = null;
    target.mIvAudioPlay = null;
    target.waveView = null;
    target.llSave = null;
    target.llSaveFive = null;
    target.mIvSaveOne = null;
    target.mTvSaveFive = null;
    target.llSaveFiveAndFile = null;
    target.mIvSaveTwo = null;
    target.mTvFiveAndFile = null;
    target.llDownloadFile = null;
    target.tvDownloadFile = null;
    target.mTvIdCard = null;
    target.mTvSaveWitness = null;
    target.tvSwitchBody = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    llPdfViewView.setOnClickListener(null);
    llPdfViewView = null;
    llDownloadFileView.setOnClickListener(null);
    llDownloadFileView = null;
    llDetailButtonView.setOnClickListener(null);
    llDetailButtonView = null;
    llSaveFiveView.setOnClickListener(null);
    llSaveFiveView = null;
    llSaveFiveAndFileView.setOnClickListener(null);
    llSaveFiveAndFileView = null;
    tvSwitchBodyView.setOnClickListener(null);
    tvSwitchBodyView = null;
  }
}
