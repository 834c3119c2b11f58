/*
 * Runs after the SDK's face capture. When capture succeeds, it takes one cropped image from the
 * crop map and strips any data-URI prefix. On a ThreadPoolUtils worker it then calls
 * BaiduFaceClient.detectFace and, if that returns text, calls addFace with the stored UID and user
 * name. Progress and results appear as toasts posted through CzyApp.instance.mainHandler. Any of
 * the three timeout statuses instead shows a single reused dialog whose confirm button is a
 * FaceDetectExitListener.
 */
package com.renbevex.czy.baiduai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.ThreadPoolUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.system.CzyApp;

import java.util.HashMap;
import java.util.Map;

import app.face.FaceDetectExitListener;

import face.login.BaiduFaceClient;
import face.login.BaiduTokenHelper;

import com.renbevex.czy.util.CustomDialog;

public class FaceDetectExpActivity extends FaceDetectActivity {
    public BaiduFaceClient faceService;
    public String base64Image;
    public CustomDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // faceService is created once per activity instance and is used only from the worker task
        // below.
        faceService = new BaiduFaceClient(this);
        // 获取百度AI token
        BaiduTokenHelper.ensureToken();
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message,
        HashMap<String, String> base64ImageCropMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap);
        // Both the OK status and the inherited mIsCompletion flag must hold; any other status that
        // is not one of the three timeouts falls through and does nothing here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            ToastUtils.show(this, "人脸图像采集成功 开始检测...", Toast.LENGTH_LONG);
            // 只处理第一张人脸图像
            for (Map.Entry<String, String> entry : base64ImageCropMap.entrySet()) {
                String base64Data = entry.getValue();
                base64Image = base64Data;
                // A value such as "data:image/jpeg;base64,AAAA" splits on the comma into two
                // parts, and "AAAA" is kept; a bare base64 string is used as it is.
                if (base64Image.contains("base64,")) {
                    String[] arr = base64Image.split("\\,");
                    base64Image = arr[1];
                }
                LogUtil.put(TAG, "This is the base64 data: " + base64Data.substring(0, 100));

                // The network calls run on the pool thread, and the task reads the field
                // base64Image when it runs rather than a value captured at this point.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String faceDetectResult = faceService.detectFace(base64Image);
                        // An empty or null detect result ends the task with no add and no toast.
                        if(!TextUtils.isEmpty(faceDetectResult)) {
                            CzyApp.instance.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(FaceDetectExpActivity.this, "人脸检测成功 开始添加...", Toast.LENGTH_LONG);
                                }
                            });

                            // The add uses the stored UID value as the user id, or an empty string
                            // when none is stored.
                            SharedPreferences userPreferences = getSharedPreferences("DATA_LOGIN", MODE_MULTI_PROCESS);
                            String uid = userPreferences.getString("UID", "");
                            // The real name comes from PreferenceUtils and is passed to addFace
                            // together with the uid.
                            String realName = PreferenceUtils.getUsername(FaceDetectExpActivity.this);

                            String addFaceResult = faceService.addFace(base64Image, uid, realName);
                            SharePreferHelper.getString("czyapp"+uid);
                            // A non-empty addFace reply counts as success; an empty one shows the
                            // failure toast.
                            if(!TextUtils.isEmpty(addFaceResult)) {
                                CzyApp.instance.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(FaceDetectExpActivity.this, "添加成功", Toast.LENGTH_LONG);
                                    }
                                });
                            } else {
                                CzyApp.instance.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(FaceDetectExpActivity.this, "人脸检测失败", Toast.LENGTH_LONG);
                                    }
                                });
                            }
                        }
                    }
                });
                // Returning here means only the entry the HashMap yields first is handled; HashMap
                // gives no fixed iteration order, so with several crops it is not defined which
                // one is sent.
                return;
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // The dialog is built once with fixed title and message and is reused on every later
            // timeout.
            if (dialog == null) {
                CustomDialog.DialogBuilder builder =
                        new CustomDialog.DialogBuilder(FaceDetectExpActivity.this);
                builder.title = "人脸图像采集";
                builder.message = "采集超时";
                builder.positiveText = "确认";
                builder.positiveListener = new FaceDetectExitListener(FaceDetectExpActivity.this);
                dialog = builder.build();
                dialog.setCancelable(true);
            }
            // Dismiss followed by show re-displays the one reused instance.
            dialog.dismiss();
            dialog.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
