/*
 * Shows one captured file as evidence: a photo, video, audio clip, screen capture, web page or
 * other file. The user can preview, rename and choose between the five-element record alone or
 * together with the file. A button (ForensicsActionHandler) and the local face-success broadcast
 * drive the flow, and payState picks the step. At 0 the file is processed in the background, at 2
 * the order is priced and a payment dialog opens, and at 1 the report opens. Payment results reach
 * resultHandler directly or through wxPayReceiver; order-status queries then move payState and
 * relabel the main button. initData must run first, because it sets the file, the upload client
 * and every receiver that onDestroy later unregisters.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.ForensicsActionHandler;
import app.forensics.ForensicsBodyChoiceListener;
import app.forensics.ForensicsHashErrorHandler;
import app.forensics.ForensicsUploadCallback;
import app.forensics.ForensicsUploadHandler;
import app.forensics.HashProgressHandler;
import app.forensics.PdfDownloadCallback;
import app.forensics.SoundFileLoadThread;

import app.util.ApiUrls;
import app.dialog.SwitchDialog;
import app.dialog.ThrottledClicks;
import app.pay.LocationForwarder;
import network.NetworkUtil;
import pay.PayResult;
import provider.LocationProviderListener;
import app.citylocation.LocationProviderWatcher;
import net.rentarex.ServerRequest;
import toast.ToastHelper;
import face.login.BaiduTokenHelper;

import cn.ucloud.ufile.UfileClient;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.api.object.ObjectConfig;
import cn.ucloud.ufile.api.object.UploadFileHitApi;
import cn.ucloud.ufile.auth.ObjectAuthorization;
import cn.ucloud.ufile.auth.ObjectRemoteAuthorization;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PdfUrlModel;
import com.renbevex.czy.ui.activityforensics.audioutil.SoundFile;
import com.renbevex.czy.ui.activityforensics.audioutil.WaveformView;
import com.renbevex.czy.ui.adapter.ForensicsPagerAdapter;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.ui.base.RenameFileListener;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.location.BaiduLocation;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.system.CzyApp;
import com.renbevex.czy.yasea.ui.BaseActivity.PayCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ForensicsActivity extends BaseActivity implements View.OnClickListener, LocationProviderListener {
    // What RenameFileListener updates after a rename.
    public class ForensicsRenameCallback implements BaseActivity.ActionCallback {
        /**
         * Gives RenameFileListener, through the callback, a reference to the enclosing activity
         * whose fields and labels it may update.
         */
        public final ForensicsActivity activity = ForensicsActivity.this;
    }
    @BindView(R.id.tv_save_witness)
    public TextView mTvSaveWitness;//存证人
    @BindView(R.id.tv_id_card)
    public TextView mTvIdCard;//身份证号
    @BindView(R.id.tv_forensics_body)
    public TextView mTvForensicsBody;//存证主体
    @BindView(R.id.tv_file_name)
    public TextView mTvFileName;//文件名
    @BindView(R.id.tv_file_size)
    public TextView mTvFileSize;//文件大小
    @BindView(R.id.tv_forensics_time)
    public TextView mTvForensicsTime;//固证时间
    @BindView(R.id.tv_forensics_address)
    public TextView mTvForensicsAddress;//固证地址
    @BindView(R.id.tv_save_five)
    public TextView mTvSaveFive;//存证五
    @BindView(R.id.tv_save_five_and_file)
    public TextView mTvFiveAndFile;//存证五和取证
    @BindView(R.id.iv_save_five_one)
    public ImageView mIvSaveOne;//存证五勾
    @BindView(R.id.iv_save_five_two)
    public ImageView mIvSaveTwo;//存证五和取证勾
    @BindView(R.id.ll_save_five)
    public RelativeLayout llSaveFive;//存证五
    @BindView(R.id.ll_save_five_and_file)
    public RelativeLayout llSaveFiveAndFile;//存证五和取证
    @BindView(R.id.btn_forensics)
    public TextView mBtnForensics;//固证存证按钮
    @BindView(R.id.iv_forensics_edit)
    public ImageView mIvEdit;//编辑按钮
    @BindView(R.id.iv_forensics_show)
    public ImageView mIvShow;//固证文件显示图
    @BindView(R.id.iv_forensics_video_play)
    public ImageView mIvVideoPlay;//视频播放按钮
    @BindView(R.id.layout_forensics_play)
    public FrameLayout mLayoutPlay;//播放层

    //音频播放
    @BindView(R.id.iv_audio_play)
    public ImageView mIvAudioPlay;
    @BindView(R.id.seekBar)
    public SeekBar seekbar;
    @BindView(R.id.tv_play_time)
    public TextView mTvPlayTime;
    @BindView(R.id.waveform)
    public WaveformView waveView;

    @BindView(R.id.vp_forensics_show)
    public ViewPager vpForensicsShow;

    /**
     * payState value before any order exists; FaceSuccessBroadcast then starts background
     * processing instead of payment or the report.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Filled only in WEB_FORENSICS mode and read by showFileInfo with the pager position as index.
     * Index 0 holds the original filePath, followed by one empty entry per page. With 3 pages the
     * list is [filePath, "", "", ""].
     */
    public List<String> pagePaths;//截入的图片列表
    public TimerTask progressTask;
    /**
     * Created fresh on each first play in onStartOrPause. The progress end check and onDestroy
     * cancel it.
     */
    public Timer progressTimer;
    /**
     * Starts as the FILE_PATH extra; showFileInfo replaces it when a web page is selected, so
     * later rename, open and upload use the selected page.
     */
    public String filePath;
    public LocalBroadcastManager localBroadcastManager;
    public List<ImageView> pageViews;
    public List<String> base64Images;
    public NavBar mNavBar;
    public LocationProviderWatcher locationHelper;
    public String userName;
    public Intent mIntent;
    public boolean isPlaying = false;
    public String webFileDir;
    public String webFilePath;
    /**
     * Set once in initData from forensicsType: "1" photo, "2" audio, "3" screen capture, "4"
     * video, "5" web page, "6" any other file. onClick reads it to skip opening audio externally.
     */
    public String mediaTypeCode;

    /**
     * 上传文件
     */
    public ObjectApiBuilder uploadManager;
    public String fileName;
    /**
     * Passed to toBucket in uploadFile, so it names the destination bucket for every upload from
     * this screen.
     */
    public String evidenceTag = "envidence";//固证标签
    public File file;
    public String forensicsType;
    public String dataKey;
    public String extraText;
    public String extraInfo;
    public String tempName;
    /**
     * Registered with the LocalBroadcastManager in initData and unregistered from it in onDestroy.
     */
    public FaceSuccessBroadcast faceSuccessReceiver;
    public MediaPlayer mediaPlayer;
    /**
     * Built in initData from the two ApiUrls authorization endpoints; uploadManager signs its
     * requests through it.
     */
    public ObjectAuthorization uploadAuth;
    /**
     * Written by processOrder from "order_number". resultHandler case 1 reads it to query the
     * order after a payment.
     */
    public String orderNumber; //  订单编号
    /**
     * JSON that processOrder parses. It must hold order_number and price, plus file_size,
     * fix_file_price, elements_unit_price, free_fix_count and free_space for the full text.
     */
    public String orderJson;
    /**
     * Report id from an order-status reply or a case 3 message. FaceSuccessBroadcast passes it as
     * "fix_id" when payState is 1.
     */
    public String fixId;
    public int payState = INITIAL_STATE;   //  0初始状态 1可查看固证报告 2待缴费
    /**
     * Runs on the main thread, so each case may touch views directly. Messages 1 and 2 carry
     * payment result maps, 3 carries a report id, and 4 only switches the screen to awaiting
     * payment.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a payment finishes; wxPayReceiver also sends it with no obj. The
                // order's status is queried whatever the map holds.
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = null;

                    // A null map, as from wxPayReceiver, skips the scan and goes straight to the
                    // status query.
                    if (null != map) {
                        for (String key : map.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = map.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                String sign_type = map.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String memo = map.get(key);
                            }
                        }
                    }

                    // The final false argument is passed through unchanged. Only success flips the
                    // button to the report view and sets payState 1; on failure the screen stays
                    // as it was.
                    requestOrderStatus(new PayCallback() {
                        @Override
                        public void onSuccess(String message, String fix) {
                            fixId = fix;
                            mIvEdit.setVisibility(View.GONE);
                            mBtnForensics.setText("查看固证报告");
                            mBtnForensics.setVisibility(View.VISIBLE);
                            payState = 1;
                        }

                        @Override
                        public void onFailure(String message, String fix) {

                        }
                    }, orderNumber, false);

                    break;
                }
                // Wraps the map in PayResult; success is reported only when both resultStatus and
                // resultCode match the expected literals, and any other pair shows the failure
                // toast.
                case 2: {
                    @SuppressWarnings("unchecked")
                    PayResult authResult = new PayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.resultStatus;
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        ToastUtils.showToast(ForensicsActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast(ForensicsActivity.this, getString(R.string.auth_failed) + authResult);

                    }
                    break;
                }
                // msg.obj must be non-null, since toString is called on it to get the report id.
                case 3:
                    fixId = msg.obj.toString();
                    mIvEdit.setVisibility(View.GONE);
                    mBtnForensics.setText("查看固证报告");
                    mBtnForensics.setVisibility(View.VISIBLE);
                    payState = 1;
                    break;
                // Same button state processOrder sets before its payment dialog, so a later face
                // success re-runs processOrder.
                case 4:
                    mIvEdit.setVisibility(View.GONE);
                    mBtnForensics.setText("缴 费");
                    mBtnForensics.setVisibility(View.VISIBLE);
                    payState = 2;

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static helper that uploads the given file through the client built in initData. It therefore
     * needs initData to have run, and fileName must already hold the wanted object key. The result
     * goes to ForensicsUploadCallback asynchronously.
     */
    public static void uploadFile(final ForensicsActivity activity, File file) {
        activity.showLoading();
        ObjectApiBuilder uploadManager = activity.uploadManager;
        UploadFileHitApi uploader = uploadManager.uploadHit(file);
        // The object key is the activity's current fileName rather than the name of the passed
        // file, so a rename or page change reaches the upload.
        uploader.nameAs(activity.fileName);
        uploader.toBucket(activity.evidenceTag);
        uploader.executeAsync(new ForensicsUploadCallback(activity, file));
    }

    /**
     * Makes page i the current evidence file: filePath, file and fileName are replaced together so
     * uploads and renames follow the shown page. The size and last-modified labels are refreshed
     * from disk.
     */
    public static void showFileInfo(ForensicsActivity activity, final int i) {
        activity.filePath = activity.pagePaths.get(i);
        activity.file = new File(activity.filePath);
        activity.fileName = activity.file.getName();
        activity.mTvFileName.setText(activity.fileName);
        activity.mTvFileSize.setText(FileUtils.getAutoFileOrFilesSize(activity.filePath));
        activity.mTvForensicsTime.setText(FileUtils.getFileLastModifiedTime(activity.file));
    }

    /**
     * 封装高亮字符串的方法
     *
     */
    public final SpannableStringBuilder highlightPriceText(String totalPrice, String fileSize, String fixPrice,
                                                      String elementsPrice, int freeTime, String freeSpaceText, String text) {
        // Colours the figures inside the price text blue. Each figure is found by searching for
        // the character that precedes it in the sentence, and the colour starts after that marker.
        // Example: with freeTime 3, "度3" is found in "剩余额度3份" and only "3" is coloured. A zero
        // freeTime or an empty or null string skips that figure.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // freeTime 0 means no free quota is mentioned, so no span is added for it.
        if (freeTime != 0) {
            int endPos = text.indexOf("度" + freeTime) + ("度" + freeTime).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf("度" + freeTime) + 1, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Each search matches the first occurrence only, so the marker-plus-value pair must appear
        // once in the text for the right digits to be coloured.
        if (!TextUtils.isEmpty(elementsPrice)) {
            int endPos = text.indexOf("额" + elementsPrice) + ("额" + elementsPrice).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf("额" + elementsPrice) + 1, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(fileSize)) {
            int endPos = text.indexOf("量" + fileSize) + ("量" + fileSize).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf("量" + fileSize) + 1, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // This span starts at the value itself, since no single marker precedes it, and ends two
        // characters before the end of the matched "…MB；" text.
        if (!TextUtils.isEmpty(freeSpaceText)) {
            int endPos = text.indexOf(freeSpaceText + "MB；") + (freeSpaceText + "MB；").length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf(freeSpaceText + "MB；"), endPos - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(fixPrice)) {
            int endPos = text.indexOf("：" + fixPrice) + ("：" + fixPrice).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf("：" + fixPrice) + 1, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Unlike the others, this span includes the "￥" sign.
        if (!TextUtils.isEmpty(totalPrice)) {
            int endPos = text.indexOf("￥" + totalPrice) + ("￥" + totalPrice).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), text.indexOf("￥" + totalPrice), endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 根据订单信息显示支付对话框，金额为0时直接查询订单状态
     */
    public void processOrder() {
        // Builds the price description for the current order and chooses between free completion
        // and payment. JSON or number parse errors end up in the catch and leave the screen
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(orderJson);
            final String orderNumber       = jsonObject.optString("order_number", null);
            String totalPrice              = jsonObject.optString("price", null);
            String fileSize                = jsonObject.optString("file_size", null);
            String fixPrice                = jsonObject.optString("fix_file_price", null);
            String elementsPrice           = jsonObject.optString("elements_unit_price", null);
            // Missing counters read as 0, which the branches below treat as "no free quota".
            int    freeTime                = jsonObject.optInt("free_fix_count");
            double freeSpace               = jsonObject.optInt("free_space");
            String freeSpaceText;
            // The quota is shown from its double form, cut to 5 characters. Example: 123456
            // becomes "123456.0", which is longer than 5, so "12345" is shown; 50 stays "50.0".
            if (freeSpace != 0 && ("" + freeSpace).length() > 5) {
                freeSpaceText = ("" + freeSpace).substring(0, 5);
            } else {
                freeSpaceText = "" + freeSpace;
            }

            // Stored before any branch runs, so resultHandler case 1 queries this order even if
            // the dialog is dismissed.
            this.orderNumber = orderNumber;
            SpannableStringBuilder spannableString;
            // The visible tick from updateSaveOption marks the five-element-only option, whose
            // text has no traffic or file price.
            if (mIvSaveOne.getVisibility() == View.VISIBLE) {    //仅存证五要素
                if (freeTime != 0) {
                    spannableString = highlightPriceText(totalPrice, null, null, null, 0, "",
                            "存证五要素1份，剩余额度" + freeTime + "份，金额￥" + totalPrice + "元\n");
                } else {
                    spannableString = highlightPriceText(totalPrice, null, null, null, 0, "", "存证五要素1份，金额￥" + totalPrice + "元\n");
                }
            } else {
                // Four texts cover the four combinations of free element count and free space.
                // Each passes only the values that appear in its text, so highlightPriceText
                // searches for nothing absent.
                if (freeTime != 0 && freeSpace != 0) {
                    spannableString = highlightPriceText(totalPrice, fileSize, fixPrice, elementsPrice, freeTime, freeSpaceText,
                            "存证五要素1份，剩余额度" + freeTime + "份，金额" + elementsPrice + "元\n消耗存证流量" + fileSize + "MB，剩余额度" + freeSpaceText + "MB；金额：" + fixPrice + "元\n合计：￥" + totalPrice + "元");
                } else if (freeTime != 0) {
                    spannableString = highlightPriceText(totalPrice, fileSize, fixPrice, elementsPrice, freeTime, "",
                            "存证五要素1份，剩余额度" + freeTime + "份，金额" + elementsPrice + "元\n消耗存证流量" + fileSize + "MB，金额：" + fixPrice + "元\n合计：￥" + totalPrice + "元");
                } else if (freeSpace != 0) {
                    spannableString = highlightPriceText(totalPrice, fileSize, fixPrice, elementsPrice, 0, freeSpaceText,
                            "存证五要素1份，金额" + elementsPrice + "元\n消耗存证流量" + fileSize + "MB，剩余额度" + freeSpaceText + "MB；金额：" + fixPrice + "元\n合计：￥" + totalPrice + "元");
                } else {
                    spannableString = highlightPriceText(totalPrice, fileSize, fixPrice, elementsPrice, 0, "",
                            "存证五要素1份，金额" + elementsPrice + "元\n消耗存证流量" + fileSize + "MB，金额：" + fixPrice + "元\n合计：￥" + totalPrice + "元");
                }

            }

            // Index 5 of every text is the "1" in "存证五要素1份", so the copy count is always coloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A zero total needs no payment. The status is queried directly, and both outcomes
            // show the report button with the returned id.
            if (!StringUtils.isEmpty(totalPrice) && Double.parseDouble(totalPrice) == 0.0) {
                requestOrderStatus(new PayCallback() {
                    @Override
                    public void onSuccess(String message, String fix) {
                        fixId = fix;
                        mIvEdit.setVisibility(View.GONE);
                        mBtnForensics.setText("查看固证报告");
                        mBtnForensics.setVisibility(View.VISIBLE);
                        payState = 1;
                    }

                    @Override
                    public void onFailure(String message, String fix) {
                        fixId = fix;
                        mIvEdit.setVisibility(View.GONE);
                        mBtnForensics.setText("查看固证报告");
                        mBtnForensics.setVisibility(View.VISIBLE);
                        payState = 1;
                    }
                }, orderNumber, false);
            } else {
                // Sets payState 2 before the dialog, so a dismissed dialog can be reopened through
                // the face check. The dialog's results come back through resultHandler.
                mIvEdit.setVisibility(View.GONE);
                mBtnForensics.setText("缴 费");
                mBtnForensics.setVisibility(View.VISIBLE);
                payState = 2;
                showPayDialog(orderNumber, spannableString, resultHandler);
            }
        } catch (Exception e) {
            // Any parse failure is only logged; payState and the button keep their previous
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Processes the current file off the main thread. RxJava uses the subscribeOn nearest the
     * source, so emission runs on the computation scheduler and map runs on io. The doOnSubscribe
     * callback runs on the main thread, and the result and any error are delivered there. Reads
     * the file field at call time.
     */
    public final void loadFileInBackground() {
        // ForensicsUploadHandler serves as both the io-thread mapping step and the main-thread
        // consumer.
        Observable.just(file)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .map(new ForensicsUploadHandler(ForensicsActivity.this))
                .doOnSubscribe(new HashProgressHandler(ForensicsActivity.this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForensicsUploadHandler(ForensicsActivity.this), new ForensicsHashErrorHandler(ForensicsActivity.this));
    }

    /**
     * Sets up the face SDK for a liveness check with a single eye action. It rebuilds the shared
     * CzyApp.livenessTypes list, so it affects every screen that reads that list.
     */
    @Override
    public void initView() {
        //人脸识别
        CzyApp.livenessTypes.clear();
        /** 活体动作 */
        CzyApp.livenessTypes.add(LivenessTypeEnum.Eye);

        // Initialization must precede getFaceConfig, because the config edited below is read from
        // the initialized manager.
        FaceSDKManager.getInstance().initialize(this, "YOUR_LICENSE_ID", "idl-license.face-android");
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(CzyApp.livenessTypes);
        config.setLivenessRandom(CzyApp.livenessRandom);
        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度
        config.setHeadPitchValue(10);
        config.setHeadYawValue(10);
        config.setHeadRollValue(10);
        config.setMinFaceSize(200);
        // 不完整度
        config.setNotFaceValue(0.6f);
        // 遮挡
        config.setOcclusionValue(0.5f);
        // The thresholds above apply only while quality checking is on.
        config.setCheckFaceQuality(true);
        // 设置 FaceDecode 线程数
        config.setFaceDecodeNumberOfThreads(2);
        // The config is written back explicitly, so later changes to the local object have no
        // effect.
        FaceSDKManager.getInstance().setFaceConfig(config);
        //初始化百度Token
        BaiduTokenHelper.ensureToken();
    }

    /**
     * Reads the launch extras and sets the preview for the file type. It builds the upload client
     * and registers the payment and face receivers, then starts location lookup. The intent must
     * carry FORENSICS_TYPE and FILE_PATH: equals is called on the first and a File is built from
     * the second.
     */
    @Override
    public void initData() {
        // Binding must come first; every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this);
        mIntent = getIntent();
        forensicsType = mIntent.getStringExtra("FORENSICS_TYPE");
        filePath = mIntent.getStringExtra("FILE_PATH");
        mNavBar = new NavBar( this);
        mNavBar.hideRight();
        // Any type not listed falls back to the generic title but still gets a preview from the
        // branches below.
        if (forensicsType.equals("PHOTO_FORENSICS")) { //照片取证
            mNavBar.setTitle("照 片 取 证");
        } else if (forensicsType.equals("VIDEO_FORENSICS")) { //视频取证
            mNavBar.setTitle("视 频 取 证");
        } else if (forensicsType.equals("AUDIO_FORENSICS")) { //音频取证
            mNavBar.setTitle("音 频 取 证");
        } else if (forensicsType.equals("SCREEN_FORENSICS")) {
            mNavBar.setTitle("录 屏 取 证");
        } else if (forensicsType.equals("CLOUD_FORENSICS")) {
            mNavBar.setTitle("文 件 存 证");
        } else if (forensicsType.equals("ScreenShotOneKeyForensics")) {
            mNavBar.setTitle("一 键 截 屏 取 证");
        } else if (forensicsType.equals("WEB_FORENSICS")) {
            mNavBar.setTitle("网 页 取 证");
        } else {
            mNavBar.setTitle("取 证");
        }

        mTvSaveWitness.setText(PreferenceUtils.getUsername(this));
        mTvIdCard.setText(PreferenceUtils.getIdCardNumber(this));
        mTvForensicsBody.setText("个人");
        // file and fileName start as the launch file; showFileInfo or a rename may replace them
        // later.
        file = new File(filePath);
        fileName = file.getName();
        LogUtil.e("--------" + filePath);
        //注册微信广播
        IntentFilter intentFilter = new IntentFilter();
        // wxPayReceiver listens for this action and is unregistered in onDestroy.
        intentFilter.addAction("com.aoya.fulipal.wenxin.SENDBROADCAST");
        // The receiver is registered as not exported on API levels that need the flag, and without
        // the flag below them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) { // Android 14 要求声明是否导出
            registerReceiver(wxPayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayReceiver, intentFilter);
        }

        // Upload signing is delegated to ServerRequest with the two authorization endpoints.
        // uploadManager is built from this authorization and the ufile endpoint under
        // ApiUrls.origin.
        uploadAuth = new ServerRequest(this, "TOKEN_PLACEHOLDER", new ObjectRemoteAuthorization.ApiConfig(ApiUrls.applyAuthUrl, ApiUrls.applyPrivateUrlAuthUrl));
        ObjectConfig uploadConfig = new ObjectConfig(ApiUrls.origin + "/ufile");
        uploadManager = UfileClient.object(uploadAuth, uploadConfig);
        mTvFileName.setText(fileName);
        mTvFileSize.setText(FileUtils.getAutoFileOrFilesSize(filePath));
        // Shows a time produced now rather than the file's own time; showFileInfo later uses the
        // file's last-modified time instead.
        mTvForensicsTime.setText(FileUtils.createFileNameWithTime());
        // Each branch sets mediaTypeCode and the preview. Photo, video and screen capture load a
        // thumbnail with Glide, and the play overlay appears only for moving images.
        if (forensicsType.equals("PHOTO_FORENSICS")) {
            mediaTypeCode = "1";
            mIvVideoPlay.setVisibility(View.GONE);
            Glide.with(this).load(Uri.fromFile(file)).into(mIvShow);
        } else if (forensicsType.equals("VIDEO_FORENSICS")) {
            mediaTypeCode = "4";
            mIvVideoPlay.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.fromFile(file)).into(mIvShow);
        } else if (forensicsType.equals("SCREEN_FORENSICS") || forensicsType.equals("ScreenShotOneKeyForensics")) {
            mediaTypeCode = "3";
            mIvVideoPlay.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.fromFile(file)).into(mIvShow);
        } else if (forensicsType.equals("AUDIO_FORENSICS")) {
            // Audio hides the thumbnail and shows the in-page play button and timer; onClick
            // ignores taps on the play layer for this type.
            mediaTypeCode = "2";
            mTvPlayTime.setVisibility(View.VISIBLE);
            mIvAudioPlay.setVisibility(View.VISIBLE);
            mIvShow.setVisibility(View.GONE);
            mIvVideoPlay.setVisibility(View.GONE);
            // Blocks the calling thread for 300 ms before the waveform loader starts.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            audioFile = new File(filePath);
            audioReady = true;
            // audioFile and audioReady are set before the thread starts, so the loader sees them.
            new SoundFileLoadThread(this).start();
        } else if (forensicsType.equals("WEB_FORENSICS")) {
            // Web mode shows a ViewPager with one page per entry of the "base64List" extra. It
            // also reserves a unique .jpg path under the user's webFile folder.
            mediaTypeCode = "5";
            base64Images = (List<String>) getIntent().getSerializableExtra("base64List");
            pagePaths = new ArrayList<>();
            mIvVideoPlay.setVisibility(View.GONE);
            mIvShow.setVisibility(View.GONE);
            vpForensicsShow.setVisibility(View.VISIBLE);
            // Both fields start as the folder path; webFileDir stays the folder, while a file name
            // is appended to webFilePath below.
            webFileDir = webFilePath = Environment.getExternalStorageDirectory().toString() + "/" + getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this) + "/" + getString(R.string.webFile) + "/";
            File webFilePathFile = new File(webFilePath);
            if (!webFilePathFile.exists()) {//判断是否存在该目录，没有则新建
                webFilePathFile.mkdirs();
            }
            // The name is a yyyyMMddHHmmss timestamp, so two captures in the same second collide;
            // the loop below resolves that.
            webFilePath += (DateTime.getCurrentTime(this, "yyyyMMddHHmmss") + ".jpg");
            // Repeats until a free name is found, building each candidate from the previous one
            // with FileUtils.getCopyNameFromOriginal.
            while (FileUtils.fileIsExists(webFilePath)) {
                //全路径
                String fullName = FileUtils.getCopyNameFromOriginal(webFilePath);
                webFilePath = webFileDir + fullName + ".jpg";
            }
            LogUtil.e("WEB_PATH：" + webFilePath);
            pageViews = new ArrayList<>();
            // One ImageView per entry; the drawing cache is enabled so onPageSelected can reuse
            // the rendered bitmap.
            for (int i = 0; i < base64Images.size(); i++) {
                ImageView view = new ImageView(this);
                view.setDrawingCacheEnabled(true);
                // Only page 0 is filled now, from the launch file; the other pages are fetched
                // when first selected.
                if (i == 0) {
                    RequestBuilder<Drawable> drawableTypeRequest = Glide.with(this).load(Uri.fromFile(file));
                    RequestOptions options = new RequestOptions()
                            .centerCrop();
                    drawableTypeRequest.apply(options);
                    drawableTypeRequest.into(view);//初始化默认显示第一页图片
                    pagePaths.add(filePath);//添加第一页的路径到pagePaths集合中
                }
                // Added for every page, including page 0, so index 0 keeps the launch path.
                pagePaths.add("");

                pageViews.add(view);
            }

            ForensicsPagerAdapter adapter = new ForensicsPagerAdapter(pageViews);
            // The adapter gets the same list that onPageSelected reads, so positions match
            // pageViews.
            vpForensicsShow.setAdapter(adapter);

            //设置Viewpager的滑动监听
            vpForensicsShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // An empty page means its image has not been fetched; a filled page only becomes
                // the current file again.
                @Override
                public void onPageSelected(int position) {
                    ImageView view = pageViews.get(position);
                    if (view.getDrawable() == null) {
                        // The entry at the same position is sent to the server as the address of
                        // the page to capture.
                        String imgUrl = base64Images.get(position);

                        try {
                            showLoading();
                            RequestOption option = new RequestOption();
                            option.jsonBody = true;
                            option.useCache = false;
                            option.url = ApiUrls.forensicsWebPath;
                            option.method = RequestOption.ReqType.POST;
                            option.timeout = 60L;
                            option.targetClass = PdfUrlModel.class;


                            LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
                            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                                mapParams.put("url", imgUrl);
                            } else {
                                mapParams.put("url", "http://" + imgUrl);
                            }
                            option.params = mapParams;
                            // The reply is handled by PdfDownloadCallback with this position;
                            // loading is shown here and hidden only on the exception path.
                            new HttpRequester(ForensicsActivity.this).request(option, new PdfDownloadCallback(ForensicsActivity.this, position));
                        } catch (Exception e) {
                            ToastUtils.showToast(ForensicsActivity.this, e.getMessage());
                            hideLoading();
                        }
                    } else {
                        // Redraws the page from its cached bitmap, then makes it the current
                        // evidence file.
                        pageViews.get(position).setImageBitmap(view.getDrawingCache());
                        showFileInfo(ForensicsActivity.this, position);
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else {
            // Other files get a static icon chosen by the lower-cased extension; an unknown
            // extension shows the generic icon.
            mediaTypeCode = "6";
            mIvShow.setVisibility(View.VISIBLE);

            // Shadows the field so only this comparison uses the lower-case name.
            String fileName = this.fileName.toLowerCase();

            if (fileName.endsWith(".pdf")) { //pdf
                mIvShow.setImageResource(R.mipmap.icon_file_pdf);
            } else if (fileName.endsWith(".txt")) {//txt
                mIvShow.setImageResource(R.mipmap.icon_file_txt);
            } else if (fileName.endsWith(".word")) {//word
                mIvShow.setImageResource(R.mipmap.icon_file_word);
            } else if (fileName.endsWith(".xls")) {//xls
                mIvShow.setImageResource(R.mipmap.icon_file_xls);
            } else {//other
                mIvShow.setImageResource(R.mipmap.icon_file_other);
            }
        }
        // INVISIBLE keeps the button's space in the layout while hiding it for one-key
        // screenshots.
        if ("ScreenShotOneKeyForensics".equals(forensicsType)) {
            mBtnForensics.setVisibility(View.INVISIBLE);
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers != null) {
            // getProviders(true) lists only enabled providers, so the warning appears when neither
            // GPS nor network location is on.
            if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
                ToastHelper.getInstance(ForensicsActivity.this).show("请检查GPS是否打开！,", null, Toast.LENGTH_LONG);
            }
        }

        // Only warns; location lookup below still starts without a network.
        if (!NetworkUtil.isNetworkAvailable(ForensicsActivity.this)) {
            ToastHelper.getInstance(ForensicsActivity.this).show("请检查网络是否打开,连接网络才能获取位置信息", null, Toast.LENGTH_LONG);
        }

        locationHelper = new LocationProviderWatcher(this, this);

        // Filled from the stored username if still empty; onResume later replaces it with the real
        // name.
        if (StringUtils.isEmptyOrNullStr(userName)) {
            userName = PreferenceUtils.getUsername(this);
        }

        // The face-success receiver listens on the app-local broadcast manager, so only broadcasts
        // sent through it reach FaceSuccessBroadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(this); // 获取实例
        IntentFilter faceIntentFilter = new IntentFilter();
        faceIntentFilter.addAction("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST");
        faceSuccessReceiver = new FaceSuccessBroadcast();
        localBroadcastManager.registerReceiver(faceSuccessReceiver, faceIntentFilter); // 注册本地广播监听器

        mLayoutPlay.setOnClickListener(this);
        mIvEdit.setOnClickListener(this);
        // The main button goes through ThrottledClicks so rapid taps do not start the flow twice.
        ThrottledClicks.bindThrottledClicks(new ForensicsActionHandler(this), mBtnForensics);

        final ForensicsActionHandler callback = new ForensicsActionHandler(this);

        LogUtil.d("myLocation enter .... ");
        // The location result is forwarded to a separate ForensicsActionHandler instance, not the
        // one bound to the button.
        BaiduLocation.setMyLocationListener(new LocationForwarder(this, callback));
        BaiduLocation.getLocation(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foensics;
    }

    /**
     * Only calls super; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the back button, the rename icon and the play layer.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_back) {
            // Leaving a screen-recording capture reopens the floating capture screen before this
            // one closes; onKeyDown does the same for the hardware back key.
            if (forensicsType.equals("SCREEN_FORENSICS")) {
                Intent intent = new Intent(ForensicsActivity.this,ScreenFloatForensicsActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (viewId == R.id.iv_forensics_edit) {
            String type = forensicsType;
            String path = filePath;
            // Rename results go through ForensicsRenameCallback to this activity.
            BaseActivity.ActionCallback callback = new ForensicsRenameCallback();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit2, null);
            // The dialog is prefilled with the current file name minus its extension, taken from
            // the current filePath.
            String fileNameNoEx = FileUtils.getFileNameNoEx(new File(path).getName());
            EditText etFileName = (EditText) dialogView.findViewById(R.id.et_file_name);
            LogUtil.d("filePath: " + path);
            LogUtil.d("1: " + etFileName.getText().toString());
            LogUtil.d("name: " + fileNameNoEx);
            etFileName.setText(fileNameNoEx);
            etFileName.setTextColor(getResources().getColor(R.color.colorDialogEditText));
            LogUtil.d("2: " + etFileName.getText().toString());
            Button btnSure = (Button) dialogView.findViewById(R.id.btn_dialog_sure);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // RenameFileListener receives the dialog so it can close it, plus the old path and the
            // type.
            btnSure.setOnClickListener(new RenameFileListener(this, etFileName, dialog, callback, path, type, this));
        } else if (viewId == R.id.layout_forensics_play) {
            // Audio is played in place with onStartOrPause, so the play layer does nothing for it.
            if ("2".equals(mediaTypeCode)) {
                return;
            }
            openFileByType(filePath);
        }
    }

    /**
     * Audio state: audioFile and audioReady are set before SoundFileLoadThread starts.
     * audioPrepared tracks whether mediaPlayer holds the prepared source.
     */
    public boolean audioReady;
    public File audioFile;
    public SoundFile soundFile;
    public boolean audioPrepared = false;

    /**
     * Receives the 10 ms ticks from progressTimer's background thread and updates the seek bar and
     * time label on the main thread.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Playback counts as finished only when the seek bar's progress equals the duration.
            // It then resets the player to 0 and stops the timer, and clears audioPrepared so the
            // next play prepares the source again.
            if (mediaPlayer != null && mediaPlayer.getDuration() == seekbar.getProgress()) {
                mIvAudioPlay.setImageResource(R.mipmap.icon_start_);
                isPlaying = false;
                audioPrepared = false;
                seekbar.setProgress(0);
                mediaPlayer.seekTo(0);
                mTvPlayTime.setText(formatTime(0));
                progressTimer.cancel();
                progressTask.cancel();
            } else if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                seekbar.setProgress(currentPosition);
                mTvPlayTime.setText(formatTime(currentPosition));
            }
        }
    };

    // 波形播放进度刷新
    public Handler waveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Moves the waveform cursor to the player's current position, converted from
            // milliseconds to pixels.
            int currentPosition = mediaPlayer.getCurrentPosition();
            int playbackPos = waveView.millisecsToPixels(currentPosition);
            LogUtil.e("------" + currentPosition);
            mTvPlayTime.setText(formatTime(currentPosition));
            waveView.setPlayback(playbackPos);
            // At or past the end the wave is marked finished and playback paused, which also stops
            // the self-rescheduling below.
            if (currentPosition >= mediaPlayer.getDuration()) {
                waveView.setPlayFinish(1);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    waveHandler.removeMessages(100);
                }
            } else {
                waveView.setPlayFinish(0);
            }
            waveView.invalidate();
            // Re-posts message 100 every 10 ms while playing; onDestroy removes pending ones.
            if (mediaPlayer.isPlaying()) {
                waveHandler.sendEmptyMessageDelayed(100, 10L);
            }
        }
    };

    /**
     * Formats milliseconds as minutes and seconds, e.g. 65000 gives "01:05". Only the minute field
     * is shown, so an hour or more wraps: 3600000 gives "00:00".
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatTime(int time) {
        // Zero returns the literal directly without formatting.
        if (time == 0) {
            return "00:00";
        }
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // GMT keeps the local time-zone offset out of the mm:ss result.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(Integer.valueOf(time));
    }

    /**
     * 点击开始或暂停按钮播放声音
     */
    @OnClick(R.id.iv_audio_play)
    public void onStartOrPause() {
        // Does nothing if the current file is gone or mediaPlayer is null and not playing.
        if (file.exists()) {
            // A second tap while playing only pauses; the position is kept, since audioPrepared
            // stays true.
            if (mediaPlayer == null || isPlaying) {
                if (isPlaying) {
                    mIvAudioPlay.setImageResource(R.mipmap.icon_start_);
                    mediaPlayer.pause();
                    LogUtil.e("------------------------------stop");
                    isPlaying = false;
                }
            } else {
                mIvAudioPlay.setImageResource(R.mipmap.icon_pended);
                // The source is prepared and the progress timer started only once per playback;
                // later taps after a pause just resume.
                if (!audioPrepared) {
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(filePath);
                        mediaPlayer.prepare();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The seek bar works in milliseconds, so progressHandler can compare its
                    // progress with getDuration.
                    seekbar.setMax(mediaPlayer.getDuration());
                    progressTimer = new Timer();
                    progressTask = new TimerTask() {
                        @Override
                        public void run() {
                            progressHandler.sendEmptyMessage(0);
                        }
                    };
                    // Ticks every 10 ms starting immediately; progressHandler does the UI work on
                    // the main thread.
                    progressTimer.schedule(progressTask, 0, 10);
                    audioPrepared = true;
                }
                mediaPlayer.start();
                isPlaying = true;
            }
        }
    }

    /**
     * 点击存证五和存证五并取证按钮
     * @param view
     */
    @OnClick({R.id.ll_save_five, R.id.ll_save_five_and_file, R.id.tv_switch_body})
    public void onFiveClick(View view) {
        // The two option rows select the save mode; the third view opens the subject chooser
        // dialog.
        if (view.getId() == R.id.ll_save_five) {
            updateSaveOption(0);
        } else if (view.getId() == R.id.ll_save_five_and_file) {
            updateSaveOption(1);
        } else if (view.getId() == R.id.tv_switch_body) {
            // ForensicsBodyChoiceListener receives the dialog so it can apply the choice and close
            // it.
            SwitchDialog switchDialog = new SwitchDialog(ForensicsActivity.this, R.style.dialog);
            switchDialog.listener = new ForensicsBodyChoiceListener(this, switchDialog);
            switchDialog.show();
        }
    }

    /**
     * 根据选择显示对应内容
     *
     * @param i
     */
    public final void updateSaveOption(int i) {
        // 1 selects the five-element record with the file; any other value selects five elements
        // only. processOrder reads the resulting visibility of mIvSaveOne.
        if (i == 1) {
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
     * Fires after a face check succeeds and runs the step matching payState: 1 opens the report
     * with fixId, INITIAL_STATE processes the file, 2 re-prices the order and reopens payment.
     */
    public class FaceSuccessBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.example.broadcasttest.SUCCESS_LOCAL_BROADCAST")) {
                // Any other payState value is ignored.
                if (payState == 1) {
                    Intent it = new Intent(ForensicsActivity.this, PdfViewActivity.class);
                    it.putExtra("fix_id", fixId);
                    ForensicsActivity.this.startActivity(it);
                } else if (payState == INITIAL_STATE) {
                    loadFileInBackground();
                } else if (payState == 2) {
                    processOrder();
                }
            }
        }
    }

    //这里定义广播接收器
    public BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code reads as -1, and only 0 counts as paid. Success then runs the same
            // order-status check as resultHandler case 1.
            int errcode = intent.getIntExtra("wx_pay_code", -1);
            // 微信支付成功后同支付宝一样查询订单支付状态
            if (errcode == 0) {
                resultHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Releases what initData and playback set up: the location receiver and context, timers, the
     * payment receiver, waveform messages, the media player and the face receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider receiver is unregistered through the watcher's own context before that
        // context is cleared.
        if (locationHelper != null) {
            LocationProviderWatcher.ProviderReceiver providerReceiver = locationHelper.receiver;
            if (providerReceiver != null) {
                locationHelper.context.unregisterReceiver(providerReceiver);
            }
            if (locationHelper.context != null) {
                locationHelper.context = null;
            }
        }
        // Stopping the timer ends the 10 ms posts to progressHandler.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        // Matches the registration in initData; unregistering a receiver that was never registered
        // throws, so initData must have registered it.
        if (wxPayReceiver != null) {
            this.unregisterReceiver(wxPayReceiver);
        }
        if (waveHandler != null) {
            waveHandler.removeMessages(100);
        }
        // Stopped only if playing, then released and cleared so nothing touches a released player.
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        System.gc();

        // Any exception from unregistering the face receiver is swallowed so destruction finishes.
        try {
            if (localBroadcastManager != null)
                localBroadcastManager.unregisterReceiver(faceSuccessReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * The hardware back key follows the on-screen back button: screen-recording captures reopen
     * the floating capture screen first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (forensicsType.equals("SCREEN_FORENSICS")) {
                Intent intent = new Intent(ForensicsActivity.this,ScreenFloatForensicsActivity.class);
                startActivity(intent);
            }
            finish();
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes userName on every resume from stored preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the real name, which replaces the username set as a fallback in initData.
        userName = PreferenceUtils.getRealName(this);
    }

}
