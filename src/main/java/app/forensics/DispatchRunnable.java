/*
 * Carries the results of several background callbacks onto the UI thread. A caller builds one
 * instance with up to three objects and a branch number, then posts it, as the callbacks here do
 * with runOnUiThread, and run() casts the objects back to the types that branch expects. Branches
 * 0 and 4 drive evidence uploads and notarization status, 2 and 3 relay encoder events, 1 and 5 to
 * 8 show storage errors, and every other number completes a login. The objects must match the
 * branch, because a wrong type only fails, with ClassCastException, once run() executes.
 */
package app.forensics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.renbevex.czy.ui.activityforensics.EncoderCallbacks;
import com.renbevex.czy.ui.activityforensics.MediaEncoder;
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
    /**
     * Picks the case in run(); 0 to 8 each have their own case, and every other value, negative
     * ones included, falls to the login default.
     */
    public final int branch;
    /**
     * What first, second and third hold depends on branch; in every case first is the object that
     * leads to the activity, dialog or listener the action reaches.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The branch comes last, after the payload, so callers write for example (this, code, msg, 4),
     * as NotarizationCallback does.
     */
    public DispatchRunnable(Object first, Object second, Object third, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ForensicsUploadCallback callback = (ForensicsUploadCallback) this.first;
                BaseObjectResponseBean bean = (BaseObjectResponseBean) this.second;
                File file = (File) this.third;
                // Loading is hidden before either outcome, so the spinner is gone whether the
                // upload dialog or the toast follows.
                callback.activity.hideLoading();
                // A null bean or any non-zero retCode is treated as needing an upload. For
                // example, retCode 0 goes to the toast, while retCode 1 or a null response opens
                // the upload dialog.
                if (bean == null || bean.getRetCode() != 0) {
                    ForensicsActivity activity = callback.activity;
                    UploadDialog dialog = new UploadDialog(activity);
                    ObjectApiBuilder uploadManager = activity.uploadManager;
                    String evidenceTag = activity.evidenceTag;
                    UploadDialogListener listener = new UploadDialogListener(callback);
                    // file.length() is read now, so the dialog keeps the size from this moment.
                    // The activity's evidenceTag serves as the bucket and its uploadManager as the
                    // transfer config.
                    dialog.file = file;
                    dialog.fileSize = file.length();
                    dialog.bucket = evidenceTag;
                    dialog.transferConfig = uploadManager;
                    dialog.listener = listener;
                    // The user can close the dialog neither by an outside touch nor with the back
                    // key; UploadDialogListener decides what follows.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                // With retCode 0 nothing needs to be sent, so the order goes on at once.
                Toast.makeText(callback.activity, "秒传成功", Toast.LENGTH_SHORT).show();
                callback.activity.processOrder();
                return;
            case 1:
                FileProfileCallback profileCallback = (FileProfileCallback) this.first;
                UfileErrorBean profileError = (UfileErrorBean) this.second;
                ApiError profileApiError = (ApiError) this.third;
                profileCallback.activity.hideLoading();
                // The UfileErrorBean is shown in preference to the ApiError text whenever it is
                // present; branches 5 to 8 follow the same rule.
                new AlertDialog.Builder(profileCallback.activity).setTitle(R.string.str_error).setMessage(profileError == null ? profileApiError.toString() : profileError.toString()).setPositiveButton(R.string.str_got_it, DialogButtons.dismissNeutral).setCancelable(false).create().show();
                return;
            case 2:
                EncoderCallbacks.HandlerCallback errorCallback = (EncoderCallbacks.HandlerCallback) this.first;
                ErrorCallbacks errorCallbacks = (ErrorCallbacks) this.second;
                Exception exception = (Exception) this.third;
                // Branches 2 and 3 only relay the event to the HandlerCallback's listener; when no
                // listener is set, the event is dropped.
                ErrorCallbacks.OnErrorListener onErrorListener = errorCallback.listener;
                if (onErrorListener != null) {
                    onErrorListener.onError(errorCallbacks, exception);
                    return;
                }
                return;
            case 3:
                EncoderCallbacks.HandlerCallback formatCallback = (EncoderCallbacks.HandlerCallback) this.first;
                MediaEncoder encoder = (MediaEncoder) this.second;
                MediaFormat mediaFormat = (MediaFormat) this.third;
                MediaEncoder.EncoderListener encoderListener = formatCallback.listener;
                if (encoderListener != null) {
                    encoderListener.onFormatChanged(encoder, mediaFormat);
                    return;
                }
                return;
            case 4:
                NotarizationCallback notarizationCallback = (NotarizationCallback) this.first;
                String code = (String) this.second;
                String msg = (String) this.third;
                // code comes from the notarization reply, or is "-1" when the request itself
                // failed; only the exact string OK counts as success.
                if (code.equals("OK")) {
                    // On success the page switches to its status view. The contact and pay buttons
                    // are hidden, and the submit button is shown again with the revoke label.
                    notarizationCallback.activity.llStatus.setVisibility(View.VISIBLE);
                    notarizationCallback.activity.btVideoContact.setVisibility(View.GONE);
                    notarizationCallback.activity.btPay.setVisibility(View.GONE);
                    notarizationCallback.activity.btSubmit.setVisibility(View.VISIBLE);
                    notarizationCallback.activity.btSubmit.setText("撤 销");
                    return;
                }
                // Any other code, "-1" included, shows the common error toast with code and msg,
                // e.g. "-1" together with the IOException message.
                ToastUtils.showCommonErrorToast(notarizationCallback.activity, "登录失败,请稍后重试", code, msg);
                return;
            case 5:
                DownloadCallback downloadCallback = (DownloadCallback) this.first;
                UfileErrorBean downloadError = (UfileErrorBean) this.second;
                ApiError downloadApiError = (ApiError) this.third;
                DownloadDialog downloadDialog = downloadCallback.dialog;
                // The dialog's listener must be a DownloadDialogCallback or null; when it is null,
                // the error is not shown.
                DownloadDialogCallback downloadListener = (DownloadDialogCallback) downloadDialog.listener;
                if (downloadListener != null) {
                    downloadListener.showError(downloadDialog, downloadError == null ? downloadApiError.toString() : downloadError.toString());
                    return;
                }
                return;
            case 6:
                SmallDownloadListener.PrivateUrlDownloadCallback privateUrlCallback = (SmallDownloadListener.PrivateUrlDownloadCallback) this.first;
                UfileErrorBean privateUrlError = (UfileErrorBean) this.second;
                ApiError privateUrlApiError = (ApiError) this.third;
                // Works like branch 5, except that the dialog is reached through the callback's
                // outer object.
                DownloadDialog privateUrlDialog = privateUrlCallback.outer.dialog;
                DownloadDialogCallback privateUrlDialogListener = (DownloadDialogCallback) privateUrlDialog.listener;
                if (privateUrlDialogListener != null) {
                    privateUrlDialogListener.showError(privateUrlDialog, privateUrlError == null ? privateUrlApiError.toString() : privateUrlError.toString());
                    return;
                }
                return;
            case 7:
                UploadCallback uploadCallback = (UploadCallback) this.first;
                UfileErrorBean uploadError = (UfileErrorBean) this.second;
                ApiError uploadApiError = (ApiError) this.third;
                UploadDialog uploadDialog = uploadCallback.dialog;
                // In branches 7 and 8 the failure goes to the dialog's UploadListener, which in
                // this package dismisses the dialog and shows an alert.
                UploadDialog.UploadListener uploadListener = uploadDialog.listener;
                if (uploadListener != null) {
                    uploadListener.onDialogFailed(uploadDialog, uploadError == null ? uploadApiError.toString() : uploadError.toString());
                    return;
                }
                return;
            case 8:
                MultipartUploadTask multipartUploadTask = (MultipartUploadTask) this.first;
                UfileErrorBean partError = (UfileErrorBean) this.second;
                ApiError partApiError = (ApiError) this.third;
                UploadDialog partDialog = multipartUploadTask.dialog;
                UploadDialog.UploadListener partListener = partDialog.listener;
                if (partListener != null) {
                    partListener.onDialogFailed(partDialog, partError == null ? partApiError.toString() : partError.toString());
                    return;
                }
                return;
            default:
                LoginCallback loginCallback = (LoginCallback) this.first;
                LoginBackModel loginBackModel = (LoginBackModel) this.second;
                String password = (String) this.third;
                // Login default: it asks for permissions, stores the returned account data, starts
                // the websocket service and replaces the login screen with MainActivity.
                Activity loginActivity = loginCallback.outer;
                Log.d("LoginActivity", "requestRWPermission enter");
                // Runtime permissions exist from API 23 (M) onward; on older versions they are
                // granted at install time, so the check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d("LoginActivity", "requestRWPermission enter 7.0");
                    // Only read-storage and phone-state are checked, but the request also asks for
                    // write-storage, and request code 2 tags the answer. requestPermissions does
                    // not block, so the steps below run before the user replies.
                    if (loginActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || loginActivity.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        loginActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 2);
                    }
                }
                // MODE_MULTI_PROCESS reloads the file if another process changed it. Each
                // putString gets its own edit() and commit(), which means four synchronous writes.
                // The "" + prefix turns a null value into the text "null"; a uid of 42, for
                // instance, is stored as "42". username repeats real_name and userid repeats UID.
                SharedPreferences sharedPreferences = loginCallback.outer.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                sharedPreferences.edit().putString("real_name", "" + loginBackModel.getData().getReal_name()).commit();
                sharedPreferences.edit().putString("UID", "" + loginBackModel.getData().getUid()).commit();
                sharedPreferences.edit().putString("username", "" + loginBackModel.getData().getReal_name()).commit();
                sharedPreferences.edit().putString("userid", "" + loginBackModel.getData().getUid()).commit();
                loginActivity.startService(new Intent(loginActivity, Websocket3Service.class));
                // The password is stored only while the password layout is visible; otherwise the
                // stored value is left unchanged.
                if (loginCallback.outer.layoutUserPsd.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.savePassword(loginCallback.outer, "" + password);
                }
                // Both the nickname and the username are set from real_name.
                PreferenceUtils.saveIdCardNumber(loginCallback.outer, "" + loginBackModel.getData().getIdcard_number());
                PreferenceUtils.savePhoneNumber(loginCallback.outer, "" + loginBackModel.getData().getPhone_number());
                PreferenceUtils.saveAuthentication(loginCallback.outer, loginBackModel.getData().isIs_certificated());
                PreferenceUtils.saveTab(loginCallback.outer, loginBackModel.getData().isShow_tab());
                // The token, app key and secret are fixed values, not fields of loginBackModel.
                PreferenceUtils.saveToken(loginCallback.outer, "YOUR_TOKEN");
                PreferenceUtils.saveNickname(loginCallback.outer, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveUsername(loginCallback.outer, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveFilePath(loginCallback.outer, loginBackModel.getData().getFile_path());
                // Key and secret are each written twice: through SharePreferHelper under appKey11
                // and appSect11, and through PreferenceUtils.
                SharePreferHelper.putString("appKey11", "YOUR_APP_KEY");
                SharePreferHelper.putString("appSect11", "YOUR_APP_SECRET");
                PreferenceUtils.saveKey(loginCallback.outer, "YOUR_APP_KEY");
                PreferenceUtils.saveSecret(loginCallback.outer, "YOUR_APP_SECRET");
                // MainActivity is started before finish(), so the new screen is on top when the
                // login screen leaves the back stack.
                ActivityUtils.startActivity(loginCallback.outer, MainActivity.class);
                loginCallback.outer.finish();
                return;
        }
    }
}
