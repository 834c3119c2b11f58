package com.renbevex.czy.ui.activityforensics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.audioutil.WaveformView;

/**
 * Binds the activity's views and routes its clicks to the annotated methods.
 */
public class ForensicsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public ForensicsActivity target;

  public View ivAudioPlayView;
  public View llSaveFiveView;
  public View llSaveFiveAndFileView;
  public View tvSwitchBodyView;

  @UiThread
  public ForensicsActivity_ViewBinding(final ForensicsActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mTvSaveWitness = Utils.findRequiredViewAsType(source, R.id.tv_save_witness, "field 'mTvSaveWitness'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvForensicsBody = Utils.findRequiredViewAsType(source, R.id.tv_forensics_body, "field 'mTvForensicsBody'", TextView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvForensicsTime = Utils.findRequiredViewAsType(source, R.id.tv_forensics_time, "field 'mTvForensicsTime'", TextView.class);
    target.mTvForensicsAddress = Utils.findRequiredViewAsType(source, R.id.tv_forensics_address, "field 'mTvForensicsAddress'", TextView.class);
    target.mTvSaveFive = Utils.findRequiredViewAsType(source, R.id.tv_save_five, "field 'mTvSaveFive'", TextView.class);
    target.mTvFiveAndFile = Utils.findRequiredViewAsType(source, R.id.tv_save_five_and_file, "field 'mTvFiveAndFile'", TextView.class);
    target.mIvSaveOne = Utils.findRequiredViewAsType(source, R.id.iv_save_five_one, "field 'mIvSaveOne'", ImageView.class);
    target.mIvSaveTwo = Utils.findRequiredViewAsType(source, R.id.iv_save_five_two, "field 'mIvSaveTwo'", ImageView.class);
    target.mBtnForensics = Utils.findRequiredViewAsType(source, R.id.btn_forensics, "field 'mBtnForensics'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_forensics_edit, "field 'mIvEdit'", ImageView.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_forensics_show, "field 'mIvShow'", ImageView.class);
    target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_forensics_video_play, "field 'mIvVideoPlay'", ImageView.class);
    target.mLayoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_forensics_play, "field 'mLayoutPlay'", FrameLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekbar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'waveView'", WaveformView.class);
    target.vpForensicsShow = Utils.findRequiredViewAsType(source, R.id.vp_forensics_show, "field 'vpForensicsShow'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'mIvAudioPlay' and method 'onStartOrPause'");
    target.mIvAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'mIvAudioPlay'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    ivAudioPlayView = view;
    // A click that arrives right after another is dropped, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_five, "field 'llSaveFive' and method 'onFiveClick'");
    target.llSaveFive = Utils.castView(view, R.id.ll_save_five, "field 'llSaveFive'", RelativeLayout.class);
    llSaveFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
    // onFiveClick receives the clicked view, so it can tell these three apart.
    view = Utils.findRequiredView(source, R.id.ll_save_five_and_file, "field 'llSaveFiveAndFile' and method 'onFiveClick'");
    target.llSaveFiveAndFile = Utils.castView(view, R.id.ll_save_five_and_file, "field 'llSaveFiveAndFile'", RelativeLayout.class);
    llSaveFiveAndFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
    // Click only; no field in the activity holds this view.
    view = Utils.findRequiredView(source, R.id.tv_switch_body, "method 'onFiveClick'");
    tvSwitchBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForensicsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard holds even if a later line throws.
    this.target = null;

    // Dropping the view fields lets the views be collected while the activity object lives on.
    target.mTvSaveWitness = null;
    target.mTvIdCard = null;
    target.mTvForensicsBody = null;
    target.mTvFileName = null;
    target.mTvFileSize = null;
    target.mTvForensicsTime = null;
    target.mTvForensicsAddress = null;
    target.mTvSaveFive = null;
    target.mTvFiveAndFile = null;
    target.mIvSaveOne = null;
    target.mIvSaveTwo = null;
    target.llSaveFive = null;
    target.llSaveFiveAndFile = null;
    target.mBtnForensics = null;
    target.mIvEdit = null;
    target.mIvShow = null;
    target.mIvVideoPlay = null;
    target.mLayoutPlay = null;
    target.mIvAudioPlay = null;
    target.seekbar = null;
    target.mTvPlayTime = null;
    target.waveView = null;
    target.vpForensicsShow = null;

    // Removing the listeners ends their hold on the activity, which they reach through target.
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    llSaveFiveView.setOnClickListener(null);
    llSaveFiveView = null;
    llSaveFiveAndFileView.setOnClickListener(null);
    llSaveFiveAndFileView = null;
    tvSwitchBodyView.setOnClickListener(null);
    tvSwitchBodyView = null;
  }
}
