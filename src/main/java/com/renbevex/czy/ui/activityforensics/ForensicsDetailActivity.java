/*
 * Shows one evidence record fetched by its fix_id. It lets the user preview or download the
 * record's original file, plays audio evidence against a waveform, and opens the evidence report
 * once one exists. initData binds the views, builds the object-storage client, sends the detail
 * request to ForensicsDetailCallback (which is given this activity) and registers a local
 * broadcast receiver. Audio playback is driven by playbackHandler ticks, 10 ms apart, that move
 * the waveform cursor through updatePlayback until the computed end time. A success broadcast
 * either opens the report or starts hashing the local file, and mHandler turns pay replies into
 * the report-ready state.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.DetailHashCallback;
import app.forensics.ForensicsDetailBodyListener;
import app.forensics.ForensicsDetailCallback;
import app.forensics.ForensicsDetailListener;
import app.forensics.FileProfileCallback;
import app.forensics.HashErrorConsumer;
import app.forensics.HashProgressConsumer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.audioutil.SoundFile;
import com.renbevex.czy.ui.activityforensics.audioutil.WaveformView;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.ForensicsDetailModel;
import com.renbevex.czy.yasea.ui.BaseActivity.PayCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.ApiUrls;

import net.rentarex.ServerRequest;

import cn.ucloud.ufile.UfileClient;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.api.object.ObjectConfig;
import cn.ucloud.ufile.api.object.ObjectProfileApi;
import cn.ucloud.ufile.auth.ObjectAuthorization;
import cn.ucloud.ufile.auth.ObjectRemoteAuthorization;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.dialog.SwitchDialog;
import app.dialog.ThrottledClicks;

import audio.AudioPlayer;

import pay.PayResult;

public class ForensicsDetailActivity extends BaseActivity implements View.OnClickListener {
        public static final int DEFAULT_STATE = 0;

        @BindView(R.id.btn_forensics)
        public TextView mBtnForensics;
        @BindView(R.id.tv_forensics_time)
        public TextView mTvForensicsTime;
        @BindView(R.id.tv_forensics_address)
        public TextView mTvForensicsAddress;
        @BindView(R.id.tv_forensics_body)
        public TextView mTvForensicsBody;
        @BindView(R.id.iv_forensics_edit)
        public ImageView mIvEdit;
        @BindView(R.id.tv_file_name)
        public TextView mTvFileName;
        @BindView(R.id.tv_file_size)
        public TextView mTvFileSize;
        @BindView(R.id.iv_forensics_show)
        public ImageView mIvShow;
        @BindView(R.id.layout_forensics_play)
        public FrameLayout mLayoutPlay;
        @BindView(R.id.iv_forensics_video_play)
        public ImageView mIvVideoPlay;
        @BindView(R.id.ll_detail_button)
        public LinearLayout llDetailButton;
        @BindView(R.id.iv_audio_play)
        public ImageView mIvAudioPlay;
        @BindView(R.id.waveform)
        public WaveformView waveView;
        @BindView(R.id.ll_save)
        public LinearLayout llSave;
        @BindView(R.id.ll_save_five)
        public RelativeLayout llSaveFive;
        @BindView(R.id.iv_save_five_one)
        public ImageView mIvSaveOne;
        @BindView(R.id.tv_save_five)
        public TextView mTvSaveFive;
        @BindView(R.id.ll_save_five_and_file)
        public RelativeLayout llSaveFiveAndFile;
        @BindView(R.id.iv_save_five_two)
        public ImageView mIvSaveTwo;
        @BindView(R.id.tv_save_five_and_file)
        public TextView mTvFiveAndFile;
        @BindView(R.id.ll_download_file)
        public LinearLayout llDownloadFile;
        @BindView(R.id.tv_download_file)
        public TextView tvDownloadFile;
        @BindView(R.id.tv_id_card)
        public TextView mTvIdCard;
        @BindView(R.id.tv_save_witness)
        public TextView mTvSaveWitness;
        @BindView(R.id.tv_switch_body)
        public TextView tvSwitchBody;

        /**
         * Evidence kind read from the FORENSICS_TYPE extra; values 1 to 6 each pick a title in
         * initData, and anything else, including the default 0, gets the generic title.
         */
        public int forensicsType;
        public AudioPlayer audioPlayer;
        /**
         * Toggled by the audio button in onClick; true means the icon shows pause and a play was
         * requested.
         */
        public boolean isPlaying = false;
        /**
         * Waveform pixel offset of the cursor, not milliseconds: updatePlayback stores the pixel
         * from millisecsToPixels, and onClick converts it back into a start frame.
         */
        public int playbackPosition = 0;
        /**
         * End of the sound in milliseconds, recomputed on each play click and compared with the
         * current time in updatePlayback.
         */
        public int playbackEndPosition;
        public NavBar navBar;

        /**
         * Holds the ServerRequest built in initData, which carries the apply-auth and private-URL
         * auth addresses from ApiUrls.
         */
        public ObjectAuthorization uploadClient;
        /**
         * Object API entry built from uploadClient and the origin's /ufile endpoint; onDetailClick
         * uses it to query the original file's profile.
         */
        public ObjectApiBuilder ufileClient;
        /**
         * Storage key of the original file, also appended to downloadPath to form localFilePath.
         */
        public String fileName;
        /**
         * Starts empty; the download branch of onDetailClick sets it, and the open-file branch
         * returns while it is still empty.
         */
        public String localFilePath = "";
        public String downloadUrl;
        public String caseTitle;

        /**
         * Set by mHandler once the report exists; it gates the report button and the receiver's
         * choice between opening the report and hashing the file.
         */
        public boolean reportReady = false;

        // 下载原文件时传入的类型名
        public String evidenceType = "envidence";

        public Intent launchIntent;
        /**
         * Record id from the fix_id extra, replaced by the id from a pay or message-3 reply, and
         * passed to PdfViewActivity.
         */
        public String fixId;
        public LocalBroadcastManager localBroadcastManager;
        public FaceSuccessBroadcast faceSuccessReceiver;

        @Override
        public int getLayoutId() {
                return R.layout.activity_foensics;
        }

        @Override
        public void initData() {
                // Must run before any view access, since every @BindView field is null until
                // bound.
                ButterKnife.bind(this);
                launchIntent = getIntent();

                forensicsType = launchIntent.getIntExtra("FORENSICS_TYPE", 0);
                fixId = launchIntent.getStringExtra("fix_id");
                navBar = new NavBar(this);
                navBar.hideRight();
                // Titles by kind: 1 photo, 4 video, 2 audio, 3 screen recording, 6 file deposit, 5
                // web page.
                if (forensicsType == 1) {
                        navBar.setTitle("照 片 取 证");
                } else if (forensicsType == 4) {
                        navBar.setTitle("视 频 取 证");
                } else if (forensicsType == 2) {
                        navBar.setTitle("音 频 取 证");
                } else if (forensicsType == 3) {
                        navBar.setTitle("录 屏 取 证");
                } else if (forensicsType == 6) {
                        navBar.setTitle("文 件 存 证");
                } else if (forensicsType == 5) {
                        navBar.setTitle("网 页 取 证");
                } else {
                        navBar.setTitle("取 证");
                }
                
                // Witness name and ID number come from saved preferences; the body starts as
                // personal (个人) and the edit icon is hidden.
                mTvSaveWitness.setText(PreferenceUtils.getUsername(this));
                mTvIdCard.setText(PreferenceUtils.getIdCardNumber(this));
                mTvForensicsBody.setText("个人");
                mIvEdit.setVisibility(View.GONE);

                // The authorization built here is the one ufileClient signs its object requests
                // with.
                uploadClient = new ServerRequest(this, "YOUR_TOKEN",
                        new ObjectRemoteAuthorization.ApiConfig(ApiUrls.applyAuthUrl, ApiUrls.applyPrivateUrlAuthUrl));
                ObjectConfig config = new ObjectConfig(ApiUrls.origin + "/ufile");

                ufileClient = UfileClient.object(uploadClient, config);

                // The loading indicator opened here is hidden in the catch below when building or
                // sending the request throws.
                showLoading();
                try {
                        RequestOption requestOption = new RequestOption();
                        requestOption.jsonBody = true;
                        // Caching is off, so each opening fetches the detail again.
                        requestOption.useCache = false;
                        requestOption.method = RequestOption.ReqType.GET;
                        requestOption.targetClass = ForensicsDetailModel.class;
                        LinkedHashMap<String, String> htRequest = new LinkedHashMap<>();
                        // The id travels only as the fix_id query parameter; htRequest stays
                        // empty, so no other parameters are sent.
                        requestOption.url = ApiUrls.forensicsDetailPath + "?fix_id=" + getIntent().getStringExtra("fix_id");
                        requestOption.params = htRequest;
                        new HttpRequester(this).request(requestOption,
                                new ForensicsDetailCallback(this)
                        );
                } catch (Exception e) {
                        // The exception message is appended to the failure text shown in the
                        // toast.
                        ToastUtils.showToast(this, new StringBuilder("登录失败,请稍后重试,未知错误")
                                .append(e.getMessage()).toString()
                        );
                        hideLoading();
                }

                if (StringUtils.isEmptyOrNullStr(PreferenceUtils.getRealName(this))) {
                        PreferenceUtils.getUsername(this);
                }
                // The receiver is registered here and unregistered in onDestroy; the action string
                // must match the one the sender broadcasts.
                localBroadcastManager = LocalBroadcastManager.getInstance(this); // 获取LocalBroadcastManager的实例
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST");
                faceSuccessReceiver = new FaceSuccessBroadcast();
                localBroadcastManager.registerReceiver(faceSuccessReceiver, intentFilter); // 注册本地广播监听器

                mLayoutPlay.setOnClickListener(this);
                mIvAudioPlay.setOnClickListener(this);
                mIvEdit.setOnClickListener(this);

                // Throttled clicks on the report button open PdfViewActivity for fixId only after
                // reportReady is set; earlier clicks do nothing.
                ThrottledClicks.bindThrottledClicks(view -> {
                        if(reportReady) {
                                Intent intent = new Intent(ForensicsDetailActivity.this, PdfViewActivity.class);
                                intent.putExtra("fix_id", fixId);
                                startActivity(intent);
                        }
                }, mBtnForensics);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void initView() {

        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.layout_back:
                                finish();
                                break;
                        case R.id.iv_audio_play:
                                // Pause branch: restores the start icon, stops the player and
                                // drops pending ticks (what 100) so the cursor stops moving.
                                if (isPlaying) {
                                        isPlaying = false;
                                        mIvAudioPlay.setImageResource(R.mipmap.icon_start);
                                        if (audioPlayer != null) {
                                                audioPlayer.stop();
                                        }
                                        playbackHandler.removeMessages(100);
                                } else {
                                        isPlaying = true;
                                        mIvAudioPlay.setImageResource(R.mipmap.icon_pause_bg);
                                        // A local copy of the cursor pixel, read before the lock,
                                        // shadows the field for the rest of this branch.
                                        int playbackPosition = this.playbackPosition;
                                        synchronized (this) {
                                                // Returns without playing when loadAudio has not yet
                                                // built a player, for example before the original
                                                // file is local.
                                                if (audioPlayer == null) {
                                                        return;
                                                }
                                                // A running player is stopped and its ticks
                                                // cancelled so playback restarts from the cursor.
                                                if (audioPlayer.isPlaying()) {
                                                        audioPlayer.stop();
                                                        playbackHandler.removeMessages(100);
                                                }
                                                double zoomFactor = waveView.zoomFactors[waveView.zoomLevel];
                                                double frameMillis = waveView.samplesPerFrame * 1000.0;
                                                int sampleRate = waveView.sampleRate;

                                                // Total duration in ms, rounded. For example,
                                                // samplesPerFrame 1024, numFrames 431 and sampleRate
                                                // 44100 give 1024000 × 431 / 44100 ≈ 10007.8, and
                                                // adding 0.5 truncates to 10008.
                                                playbackEndPosition = (int) (frameMillis * (waveView.soundFile.numFrames * 1.0F) / (sampleRate * 1) + 0.5);

                                                // The completion listener is given this activity,
                                                // and playState is reset to 0 before seeking.
                                                audioPlayer.completionListener = new ForensicsDetailListener(this);
                                                audioPlayer.playState = 0;
                                                // 跳转到当前位置对应的帧
                                                boolean wasPlaying = audioPlayer.isPlaying();
                                                audioPlayer.pause();
                                                // Converts the cursor pixel to ms at the current
                                                // zoom, then to player frames. Pixel 200,
                                                // samplesPerFrame 1024, sampleRate 44100 and zoom
                                                // factor 1 give 4643.99 + 0.5 → 4644 ms, and 44.1
                                                // frames per ms gives start frame 204800.
                                                audioPlayer.startFrame = (int) (audioPlayer.sampleRate / 1000.0
                                                        * (int) (playbackPosition * frameMillis / (sampleRate * zoomFactor) + 0.5));
                                                // Clamped so that a cursor past the end starts at
                                                // the last frame.
                                                if (audioPlayer.startFrame > audioPlayer.frameCount) {
                                                        audioPlayer.startFrame = audioPlayer.frameCount;
                                                }
                                                AudioTrack audioTrack = audioPlayer.audioTrack;
                                                // The marker counts from the new start, so
                                                // frameCount 441000 and startFrame 204800 put it at
                                                // head position 236199, the last frame.
                                                audioTrack.setNotificationMarkerPosition(audioPlayer.frameCount - 1 - audioPlayer.startFrame);
                                                if (wasPlaying) {
                                                        audioPlayer.play();
                                                }
                                                audioPlayer.play();
                                                // The first tick starts the update loop in
                                                // playbackHandler.
                                                Message ms = new Message();
                                                ms.what = 100;
                                                playbackHandler.sendMessage(ms);
                                        }
                                }
                                break;
                }
        }

        /**
         * Created with the no-argument constructor during activity construction, so it runs on the
         * main looper. Each tick moves the cursor and reschedules itself while the player is
         * playing, so the loop ends once the player stops.
         */
        public Handler playbackHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        updatePlayback(ForensicsDetailActivity.this);
                        if (audioPlayer.isPlaying()) {
                                // Reuses what code 100, the code every stop path removes.
                                ForensicsDetailActivity.this.playbackHandler.sendEmptyMessageDelayed(100, 10L);
                        }
                }
        };

        /**
         * Converts the player head to ms and then to waveform pixels, stores the pixel in
         * playbackPosition, and stops the player at the end time.
         */
        public static void updatePlayback(ForensicsDetailActivity activity) {
                AudioPlayer player = activity.audioPlayer;
                // The head counts from where play started, so startFrame is added: head 22050 plus
                // startFrame 204800 gives 226850 frames, which at 44100 Hz truncates to 5143 ms.
                double playbackFrames = player.audioTrack.getPlaybackHeadPosition() + player.startFrame;
                int playbackMs = (int) (1000.0 / player.sampleRate * playbackFrames);
                int playbackPixel = activity.waveView.millisecsToPixels(playbackMs);
                activity.playbackPosition = playbackPixel;
                activity.waveView.setPlayback(playbackPixel);
                // Reaching playbackEndPosition marks the waveform finished (1) and stops the
                // player; otherwise 0 keeps it in progress.
                if (playbackMs >= activity.playbackEndPosition) {
                        activity.waveView.setPlayFinish(1);
                        if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                                activity.audioPlayer.stop();
                                activity.playbackHandler.removeMessages(100);
                        }
                } else {
                        activity.waveView.setPlayFinish(0);
                }
                // Redraws so the new cursor and finish state appear.
                activity.waveView.invalidate();
        }

        /**
         * 音频存证的原文件在本地时，载入波形和播放器
         */
        public void loadAudio() {
                // Decoding runs on a worker thread; the views and the player are created and
                // touched only inside runOnUiThread.
                new Thread() {
                        @Override
                        public void run() {
                                try {
                                        final SoundFile soundFile = SoundFile.load(localFilePath, null);
                                        // A null result ends the thread without showing the
                                        // waveform or the play button.
                                        if (soundFile == null) {
                                                return;
                                        }
                                        runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        waveView.setSoundFile(soundFile);
                                                        waveView.setVisibility(View.VISIBLE);
                                                        audioPlayer = new AudioPlayer(soundFile);
                                                        mIvAudioPlay.setVisibility(View.VISIBLE);
                                                }
                                        });
                                } catch (Exception e) {
                                        // Load errors are only printed, and the audio controls are
                                        // left untouched.
                                        e.printStackTrace();
                                }
                        }
                }.start();
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                // Pending playback ticks are dropped so none runs after destruction.
                playbackHandler.removeMessages(100);
                System.gc();
                try {
                        // Any error from unregistering is swallowed.
                        if(localBroadcastManager != null)
                                localBroadcastManager.unregisterReceiver(faceSuccessReceiver); // 注销广播
                } catch (Exception e) {
                }
        }


        @OnClick({R.id.ll_pdf_view, R.id.ll_download_file, R.id.ll_detail_button})
        public void onDetailClick(View view) {
                if (view.getId() == R.id.ll_pdf_view) {
                        Intent intent = new Intent(ForensicsDetailActivity.this, PdfViewActivity.class);
                        intent.putExtra("fix_id", fixId);
                        startActivity(intent);
                } else if (view.getId() == R.id.ll_download_file) {
                        // The label text selects the action: while it reads 下载原文件 (download
                        // original file) a click downloads; otherwise it opens the local copy.
                        if ("下载原文件".equals(tvDownloadFile.getText().toString())) {
                                String fileKey = fileName;
                                showLoading();
                                // downloadPath is created if absent. localFilePath is downloadPath
                                // plus the key with no separator added, so downloadPath must end
                                // with one.
                                File file = new File(downloadPath);
                                if (!file.exists()) {
                                        file.mkdirs();
                                }
                                localFilePath = downloadPath + fileKey;
                                // The profile query for the key, with evidenceType as its second
                                // argument, runs asynchronously; FileProfileCallback receives this
                                // activity to continue.
                                ObjectProfileApi task = this.ufileClient.objectProfile(fileKey, this.evidenceType);
                                task.executeAsync(new FileProfileCallback(ForensicsDetailActivity.this));
                        } else {
                                // Nothing to open until a download has set the path.
                                if (TextUtils.isEmpty(localFilePath)) {
                                        return;
                                }
                                openFileByType(localFilePath);
                        }
                }
        }

        @Override
        public void onResume() {
                super.onResume();
                PreferenceUtils.getRealName(this);
        }

        @OnClick({R.id.ll_save_five, R.id.ll_save_five_and_file, R.id.tv_switch_body})
        public void onFiveClick(View view) {
                // ll_save_five selects mode 0, and ll_save_five_and_file selects mode 1.
                if (view.getId() == R.id.ll_save_five) {
                        setSaveMode(0);
                } else if (view.getId() == R.id.ll_save_five_and_file) {
                        setSaveMode(1);
                } else if (view.getId() == R.id.tv_switch_body) {
                        // The dialog's listener is given both this activity and the dialog itself.
                        SwitchDialog dialog = new SwitchDialog(this, R.style.dialog);
                        dialog.listener = new ForensicsDetailBodyListener(this, dialog);
                        dialog.show();
                }
        }

        /**
         * 设置取证报告保存的方式
         *
         * @param mode 0-送存5   1-送存5和文件
         */
        public final void setSaveMode(int mode) {
                // Only 1 selects save-with-file; any other value, 0 included, selects save-only.
                // The chosen option gets the selected background, a visible check icon and #3E81FB
                // text, while the other gets #5A5A5A.
                if (mode == 1) {
                        llSaveFiveAndFile.setBackgroundResource(R.drawable.bg_selected_button);
                        llSaveFive.setBackgroundResource(R.drawable.bg_unselect_button);
                        mIvSaveOne.setVisibility(View.GONE);
                        mIvSaveTwo.setVisibility(View.VISIBLE);
                        mTvSaveFive.setTextColor(Color.parseColor("#5A5A5A"));
                        mTvFiveAndFile.setTextColor(Color.parseColor("#3E81FB"));
                } else {
                        llSaveFiveAndFile.setBackgroundResource(R.drawable.bg_unselect_button);
                        llSaveFive.setBackgroundResource(R.drawable.bg_selected_button);
                        mIvSaveOne.setVisibility(View.VISIBLE);
                        mIvSaveTwo.setVisibility(View.GONE);
                        mTvFiveAndFile.setTextColor(Color.parseColor("#5A5A5A"));
                        mTvSaveFive.setTextColor(Color.parseColor("#3E81FB"));
                }
        }

        /**
         * An inner, non-static receiver, so it reads reportReady, fixId and localFilePath of the
         * activity that registered it.
         */
        public class FaceSuccessBroadcast extends BroadcastReceiver {
                @Override
                public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST")) {
                                // A ready report opens directly; otherwise the local file is
                                // hashed first.
                                if (reportReady) {
                                        Intent reportIntent = new Intent(ForensicsDetailActivity.this, PdfViewActivity.class);
                                        reportIntent.putExtra("fix_id", fixId);
                                        startActivity(reportIntent);
                                } else {
                                        // The first subscribeOn (computation) governs where the
                                        // File is emitted. The hashing map runs on an io thread
                                        // after observeOn(io), the progress step in doOnSubscribe
                                        // runs on the main thread from the later subscribeOn, and
                                        // the result and any error arrive on the main thread.
                                        Observable.just(new File(localFilePath))
                                                .subscribeOn(Schedulers.computation())
                                                .observeOn(Schedulers.io())
                                                .map(new DetailHashCallback(ForensicsDetailActivity.this))
                                                .doOnSubscribe(new HashProgressConsumer(ForensicsDetailActivity.this))
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new DetailHashCallback(ForensicsDetailActivity.this), new HashErrorConsumer(ForensicsDetailActivity.this));
                                }
                        }
                }
        }

        /**
         * Handles replies by what code: 2 is an authorization result, 1 a pay result, and 3
         * carries a ready report id; other codes are ignored.
         */
        private Handler mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                        switch (msg.what) {
                                case 2: {
                                        @SuppressWarnings("unchecked")
                                        PayResult payResult = new PayResult((Map<String, String>) msg.obj, true);

                                        // 判断resultStatus 为9000并且result_code
                                        // 为200则代表支付宝授权成功
                                        if (TextUtils.equals(payResult.resultStatus, "9000") && TextUtils.equals(payResult.resultCode, "200")) {
                                                // The PayResult's string form is appended to the
                                                // success or failure text in both toasts.
                                                ToastUtils.showToast(ForensicsDetailActivity.this, getString(R.string.auth_success) + payResult);
                                        } else {
                                                // 其他状态值则为授权失败
                                                ToastUtils.showToast(ForensicsDetailActivity.this, getString(R.string.auth_failed) + payResult);

                                        }
                                        break;
                                }
                                case 1: {
                                        @SuppressWarnings("unchecked")
                                        Map<String, String> map = (Map<String, String>) msg.obj;
                                        //支付返回值
                                        String resultStatus = null;
                                        String result = null;
                                        // A null map leaves resultStatus and result null;
                                        // otherwise the keys are scanned once and matched by name.
                                        if (map != null) {
                                                for (String key : map.keySet()) {
                                                        if (TextUtils.equals(key, "resultStatus")) {
                                                                // 获取交易结果，9000表示成功
                                                                resultStatus = map.get(key);
                                                        } else if (TextUtils.equals(key, "result")) {
                                                                result = map.get(key);
                                                        } else if (TextUtils.equals(key, "memo")) {
                                                                // 交易信息描述
                                                                String memo = map.get(key);
                                                        }
                                                }
                                        }


                                        // Only the success callback changes state: fixId becomes
                                        // the reply's result, the edit icon hides, the button
                                        // reads 查看固证报告 (view report) and reportReady is set.
                                        // Failure does nothing.
                                        requestOrderStatus(new PayCallback() {
                                                @Override
                                                public void onSuccess(String resultStatus, String result) {
                                                        fixId = result;
                                                        mIvEdit.setVisibility(View.GONE);
                                                        mBtnForensics.setText("查看固证报告");
                                                        mBtnForensics.setVisibility(View.VISIBLE);
                                                        reportReady = true;
                                                }

                                                @Override
                                                public void onFailure(String resultStatus, String result) {

                                                }
                                        }, null, false);
                                        break;
                                }
                                case 3:
                                        // msg.obj must be non-null; its string form becomes fixId,
                                        // followed by the same UI change as a successful order
                                        // check.
                                        fixId = msg.obj.toString();
                                        mIvEdit.setVisibility(View.GONE);
                                        mBtnForensics.setText("查看固证报告");
                                        mBtnForensics.setVisibility(View.VISIBLE);
                                        reportReady = true;
                                        break;
                                default:
                                        break;
                        }
                }


        };
}
