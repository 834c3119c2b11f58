/*
 * Runs, on the UI thread, the follow-up to two callbacks that each need four values. Branch 0
 * handles a failed storage request for an evidence file: a 404 opens the upload dialog and any
 * other error shows an alert. Every other branch completes a registration. It stores the account
 * data much as DispatchRunnable's login branch does, then switches the screen back to the login
 * tab with phone and password filled in.
 */
package app.forensics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.bean.UfileErrorBean;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import app.ui.callbacks.RegisterCallback;
import transfer.UploadDialog;

import java.io.File;

public final class ResponseRunnable implements Runnable {
    /**
     * 0 selects the upload-error case; every other value is treated as a registration.
     */
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * fourth holds the ApiError in branch 0 and the phone number in the registration case.
     */
    public final Object fourth;

    public ResponseRunnable(Object first, Object second, Object third, Object fourth, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ForensicsUploadCallback callback = (ForensicsUploadCallback) this.first;
                UfileErrorBean apiResult = (UfileErrorBean) this.second;
                File file = (File) this.third;
                ApiError apiError = (ApiError) this.fourth;
                // Loading is hidden first, so neither the dialog nor the alert appears over the
                // spinner.
                callback.activity.hideLoading();
                // Only a response code of exactly 404 leads to the upload; a null bean or any
                // other code falls through to the alert.
                if (apiResult != null && apiResult.getResponseCode() == 404) {
                    ForensicsActivity activity = callback.activity;
                    UploadDialog dialog = new UploadDialog(activity);
                    ObjectApiBuilder uploadManager = activity.uploadManager;
                    String evidenceTag = activity.evidenceTag;
                    // UploadRetryListener differs from the UploadDialogListener used in
                    // DispatchRunnable only in the button handler of its error alert.
                    UploadRetryListener listener = new UploadRetryListener(callback);
                    dialog.file = file;
                    dialog.fileSize = file.length();
                    dialog.bucket = evidenceTag;
                    dialog.transferConfig = uploadManager;
                    dialog.listener = listener;
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                // The error bean's text is shown in preference to the ApiError's, as in
                // DispatchRunnable.
                new AlertDialog.Builder(callback.activity).setTitle("错误").setMessage(apiResult == null ? apiError.toString() : apiResult.toString()).setPositiveButton("知道了", DialogButtons.dismissClose).setCancelable(false).create().show();
                return;
            default:
                RegisterCallback registerCallback = (RegisterCallback) this.first;
                LoginBackModel loginBackModel = (LoginBackModel) this.second;
                String password = (String) this.third;
                String phone = (String) this.fourth;
                // Registration stores real_name and UID in DATA_LOGIN, but not the username and
                // userid copies the login branch writes. Unlike that branch, it saves the password
                // unconditionally.
                SharedPreferences sharedPreferences = registerCallback.activity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                sharedPreferences.edit().putString("real_name", "" + loginBackModel.getData().getReal_name()).commit();
                sharedPreferences.edit().putString("UID", "" + loginBackModel.getData().getUid()).commit();
                PreferenceUtils.savePassword(registerCallback.activity, "" + password);
                PreferenceUtils.saveIdCardNumber(registerCallback.activity, "" + loginBackModel.getData().getIdcard_number());
                PreferenceUtils.savePhoneNumber(registerCallback.activity, "" + loginBackModel.getData().getPhone_number());
                // The token, key and secret are fixed literals; key and secret also go through
                // SharePreferHelper.
                PreferenceUtils.saveToken(registerCallback.activity, "YOUR_TOKEN");
                PreferenceUtils.saveNickname(registerCallback.activity, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveUsername(registerCallback.activity, loginBackModel.getData().getReal_name());
                PreferenceUtils.saveFilePath(registerCallback.activity, loginBackModel.getData().getFile_path());
                SharePreferHelper.putString("appKey11", "YOUR_APP_KEY");
                SharePreferHelper.putString("appSect11", "YOUR_APP_SECRET");
                PreferenceUtils.saveKey(registerCallback.activity, "YOUR_APP_KEY");
                PreferenceUtils.saveSecret(registerCallback.activity, "YOUR_APP_SECRET");
                ToastUtils.showToast(registerCallback.activity, "注册成功");
                // The tab colours are swapped so the login tab looks selected, then the login form
                // is shown and registration hidden.
                registerCallback.activity.mTvTabLogin.setTextColor(Color.parseColor("#3D73DD"));
                registerCallback.activity.mTvTabRegister.setTextColor(Color.parseColor("#768096"));
                registerCallback.activity.layoutLogin.setVisibility(View.VISIBLE);
                registerCallback.activity.layoutRegister.setVisibility(View.GONE);
                LoginActivity loginActivity = registerCallback.activity;
                // The phone number is kept in smsPhone and put into the login name field, and the
                // password field is filled, so the user can sign in directly.
                loginActivity.smsPhone = phone;
                loginActivity.Ledit_name.setText(phone);
                registerCallback.activity.Ledit_password.setText(password + "");
                return;
        }
    }
}
