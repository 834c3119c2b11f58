/*
 * onCreate replaces the shared CzyApp.livenessTypes with Eye alone, initializes FaceSDKManager,
 * and writes back a FaceConfig with fixed quality thresholds and the shared random flag. A
 * successful capture hands the activity, the crop map and the value 0 to StepTask. The three
 * timeout statuses show a dialog instead. showDialog builds one CustomDialog and reuses it on
 * later calls.
 */
package com.renbevex.czy.baiduai;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.yasea.system.CzyApp;

import java.util.HashMap;

import face.login.BaiduFaceClient;
import face.login.BaiduTokenHelper;

import app.face.StepTask;

import com.renbevex.czy.util.CustomDialog;

/**
 * Face login screen. It configures the SDK for blink-only liveness and hands the captured images
 * to StepTask.
 */
public class FaceLoginActivity extends FaceLivenessActivity {
    public static final int DEFAULT_VALUE = 0;

    public CustomDialog dialog;
    public BaiduFaceClient faceService;
    public Dialog loadingDialog;
    public String userName;
    public String idCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the app_blue colour with an alpha of 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_blue), 0);
        faceService = new BaiduFaceClient(this);
        // Clearing the shared list drops any types chosen in SettingsActivity, so that screen
        // afterwards restores only Eye from it.
        CzyApp.livenessTypes.clear();
        // 活体检测方式
        CzyApp.livenessTypes.add(LivenessTypeEnum.Eye);
        // 初始化人脸识别sdk
        FaceSDKManager.getInstance()
            .initialize(this, "YOUR_LICENSE_ID", "idl-license.face-android");
        // The config object is read after initialize, changed in place, and set back at the end of
        // onCreate.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setLivenessTypeList(CzyApp.livenessTypes);
        // Random liveness order follows CzyApp.livenessRandom, which SettingsActivity sets from its
        // random checkbox.
        faceConfig.setLivenessRandom(CzyApp.livenessRandom);
        // 设置模糊度阈值
        faceConfig.setBlurnessValue(0.5f);
        // 设置光照阈值
        faceConfig.setBrightnessValue(40);
        // 设置裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 设置头部姿态角度阈值
        faceConfig.setHeadPitchValue(10);
        // Roll and yaw use the same limit of 10 as pitch.
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        // 设置可检测的人脸大小
        faceConfig.setMinFaceSize(200);
        // 设置可检测到人脸的阈值
        faceConfig.setNotFaceValue(0.6f);
        // 设置遮挡的阈值
        faceConfig.setOcclusionValue(0.5f);
        // 是否进行质量检测的开关
        faceConfig.setCheckFaceQuality(true);
        // 设置人脸解码线程数
        faceConfig.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);

        // 获取百度AI token
        BaiduTokenHelper.ensureToken();

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
        HashMap<String, String> base64ImageCropMap) {
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        // Both the OK status and the inherited mIsCompletion flag must hold; other statuses that
        // are not timeouts are ignored.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The login steps run on a thread of their own, as they prepare its Looper, and receive
            // the whole crop map.
            new Thread(new StepTask(this, base64ImageCropMap, 0)).start();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Passing null means confirm only dismisses the dialog, and the activity stays open.
            showDialog("活体检测", "采集超时", null);
        }
    }

    /**
     * Only the first call builds the dialog, so its title, message and onClickListener are fixed
     * then; later calls show it again with that first text and action, and their own arguments are
     * not used.
     */
    public final void showDialog(String title, String message, Runnable onClickListener) {
        if (dialog == null) {
            CustomDialog.DialogBuilder builder =
                    new CustomDialog.DialogBuilder(FaceLoginActivity.this);
            builder.title = title;
            builder.message = message;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FaceLoginActivity.this.dialog.dismiss();
                    // With a null action, confirm does nothing beyond the dismiss.
                    if(onClickListener != null) {
                        onClickListener.run();
                    }
                }
            };
            builder.positiveText = "确认";
            builder.positiveListener = listener;
            dialog = builder.build();
            dialog.setCancelable(true);
        }
        // Dismiss followed by show re-displays the single reused instance.
        dialog.dismiss();
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
