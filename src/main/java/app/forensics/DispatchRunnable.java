package app.forensics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.bean.base.BaseObjectResponseBean;

import com.artifex.mupdf.viewer.service.Websocket3Service;
import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ErrorCallbacks;
import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsTaskLauncher;
import com.renbevex.czy.ui.activityforensics.MediaDecodeTask;
import com.renbevex.czy.util.ActivityUtils;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity.LoginCallback;

import transfer.DownloadCallback;
import transfer.DownloadDialog;
import transfer.MultipartUploadTask;
import transfer.SmallDownloadListener;
import transfer.UploadCallback;
import transfer.UploadDialog;

import java.io.File;

public final class DispatchRunnable implements Runnable {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.branch = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ForensicsUploadCallback callback = (ForensicsUploadCallback) this.first;
                BaseObjectResponseBean bean = (BaseObjectResponseBean) this.second;
                File file = (File) this.third;
                callback.activity.hideLoading();
                if (bean == null || bean.getRetCode() != 0) {
                    ForensicsActivity activity = callback.activity;
                    UploadDialog dialog = new UploadDialog(activity);
                    ObjectApiBuilder caseInfo = activity.uploadManager;
                    String evidenceTag = activity.evidenceTag;
                    UploadDialogListener listener = new UploadDialogListener(callback);
                    dialog.file = file;
                    dialog.fileSize = file.length();
                    dialog.bucket = evidenceTag;
                    dialog.transferConfig = caseInfo;
                    dialog.listener = listener;
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                Toast.makeText(callback.activity, "秒传成功", Toast.LENGTH_SHORT).show();
                callback.activity.processOrder();
                return;
            case 1:
                FileUploadCallback callback2 = (FileUploadCallback) this.first;
                UfileErrorBean apiResult2 = (UfileErrorBean) this.second;
                ApiError apiError2 = (ApiError) this.third;
                callback2.activity.hideLoading();
                new AlertDialog.Builder(callback2.activity).setTitle(R.string.str_error).setMessage(apiResult2 == null ? apiError2.toString() : apiResult2.toString()).setPositiveButton(R.string.str_got_it, DialogButtons.dismissNeutral).setCancelable(false).create().show();
                return;
            case 2:
                ForensicsTaskLauncher.ForensicsTaskCallback callback3 = (ForensicsTaskLauncher.ForensicsTaskCallback) this.first;
                ErrorCallbacks errorCallbacks = (ErrorCallbacks) this.second;
                Exception exception = (Exception) this.third;
                ErrorCallbacks.OnErrorListener onErrorListener = callback3.listener;
                if (onErrorListener != null) {
                    onErrorListener.onError(errorCallbacks, exception);
                    return;
                }
                return;
            case 3:
                ForensicsTaskLauncher.ForensicsTaskCallback callback4 = (ForensicsTaskLauncher.ForensicsTaskCallback) this.first;
                MediaDecodeTask mediaDecodeTask = (MediaDecodeTask) this.second;
                MediaFormat mediaFormat = (MediaFormat) this.third;
                MediaDecodeTask.MediaDecodeListener mediaDecodeListener = callback4.listener;
                if (mediaDecodeListener != null) {
                    mediaDecodeListener.onFormatChanged(mediaDecodeTask, mediaFormat);
                    return;
                }
                return;
            case 4:
                NotarizationCallback callback5 = (NotarizationCallback) this.first;
                String code = (String) this.second;
                String msg = (String) this.third;
                if (code.equals("OK")) {
                    callback5.activity.llStatus.setVisibility(View.VISIBLE);
                    callback5.activity.btVideoContact.setVisibility(View.GONE);
                    callback5.activity.btPay.setVisibility(View.GONE);
                    callback5.activity.btSubmit.setVisibility(View.VISIBLE);
                    callback5.activity.btSubmit.setText("撤 销");
                    return;
                }
                ToastUtils.showCommonErrorToast(callback5.activity, "登录失败,请稍后重试", code, msg);
                return;
            case 5:
                DownloadCallback callback6 = (DownloadCallback) this.first;
                UfileErrorBean apiResult3 = (UfileErrorBean) this.second;
                ApiError apiError3 = (ApiError) this.third;
                DownloadDialog dialog2 = callback6.dialog;
                DownloadDialogCallback listener2 = (DownloadDialogCallback) dialog2.listener;
                if (listener2 != null) {
                    listener2.showError(dialog2, apiResult3 == null ? apiError3.toString() : apiResult3.toString());
                    return;
                }
                return;
            case 6:
                SmallDownloadListener.PrivateUrlDownloadCallback listener3 = (SmallDownloadListener.PrivateUrlDownloadCallback) this.first;
                UfileErrorBean apiResult4 = (UfileErrorBean) this.second;
                ApiError apiError4 = (ApiError) this.third;
                DownloadDialog dialog3 = listener3.outer.dialog;
                DownloadDialogCallback listener4 = (DownloadDialogCallback) dialog3.listener;
                if (listener4 != null) {
                    listener4.showError(dialog3, apiResult4 == null ? apiError4.toString() : apiResult4.toString());
                    return;
                }
                return;
            case 7:
                UploadCallback callback7 = (UploadCallback) this.first;
                UfileErrorBean apiResult5 = (UfileErrorBean) this.second;
                ApiError apiError5 = (ApiError) this.third;
                UploadDialog dialog4 = callback7.dialog;
                UploadDialog.UploadListener listener5 = dialog4.listener;
                if (listener5 != null) {
                    listener5.onDialogFailed(dialog4, apiResult5 == null ? apiError5.toString() : apiResult5.toString());
                    return;
                }
                return;
            case 8:
                MultipartUploadTask multipartUploadTask = (MultipartUploadTask) this.first;
                UfileErrorBean apiResult6 = (UfileErrorBean) this.second;
                ApiError apiError6 = (ApiError) this.third;
                UploadDialog dialog5 = multipartUploadTask.dialog;
                UploadDialog.UploadListener listener6 = dialog5.listener;
                if (listener6 != null) {
                    listener6.onDialogFailed(dialog5, apiResult6 == null ? apiError6.toString() : apiResult6.toString());
                    return;
                }
                return;
            default:
                LoginCallback loginCallback = (LoginCallback) this.first;
                LoginBackModel loginBackModel = (LoginBackModel) this.second;
                String password = (String) this.third;
                Activity loginActivity = loginCallback.outer;
                Log.d("LoginActivity", "requestRWPermission enter");
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d("LoginActivity", "requestRWPermission enter 7.0");
                    if (loginActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 || loginActivity.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
                        loginActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 2);
                    }
                }
                SharedPreferences sharedPreferences = loginCallback.outer.getSharedPreferences("DATA_LOGIN", 4);
                sharedPreferences.edit().putString("real_name", "" + loginBackModel.getData().getReal_name()).commit();
                sharedPreferences.edit().putString("UID", "" + loginBackModel.getData().getUid()).commit();
                sharedPreferences.edit().putString("username", "" + loginBackModel.getData().getReal_name()).commit();
                sharedPreferences.edit().putString("userid", "" + loginBackModel.getData().getUid()).commit();
                loginActivity.startService(new Intent(loginActivity, Websocket3Service.class));
                if (loginCallback.outer.layoutUserPsd.getVisibility() == 0) {
                    PreferenceUtils.savePassword(loginCallback.outer, "" + password);
                }
                PreferenceUtils.saveIdCardNumber(loginCallback.outer, "" + loginBackModel.getData().getIdcard_number());
                PreferenceUtils.savePhoneNumber(loginCallback.outer, "" + loginBackModel.getData().getPhone_number());
                PreferenceUtils.saveAuthentication(loginCallback.outer, loginBackModel.getData().isIs_certificated());
                PreferenceUtils.saveTab(loginCallback.outer, loginBackModel.getData().isShow_tab());
                PreferenceUtils.saveToken(loginCallback.outer, "YOUR_TOKEN");
                PreferenceUtils.saveNickname(loginCallback.outer, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveUsername(loginCallback.outer, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveFilePath(loginCallback.outer, loginBackModel.getData().getFile_path());
                SharePreferHelper.putString("appKey11", "YOUR_APP_KEY");
                SharePreferHelper.putString("appSect11", "YOUR_APP_SECRET");
                PreferenceUtils.saveKey(loginCallback.outer, "YOUR_APP_KEY");
                PreferenceUtils.saveSecret(loginCallback.outer, "YOUR_APP_SECRET");
                ActivityUtils.startActivity(loginCallback.outer, MainActivity.class);
                loginCallback.outer.finish();
                return;
        }
    }
}
