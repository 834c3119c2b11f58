package app.callback;

import android.content.Intent;

import callback.ApiCallback;

import com.renbevex.czy.ui.activitymy.UpdatePwdActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import network.NetworkUtil;

/**
 * Handles the password-change API result. On an "OK" code the user is sent to LoginActivity and
 * this screen is finished, which forces a fresh login with the new password. Every failure stays
 * on the screen with a toast. onResult handles a null model, an empty message and missing network
 * separately. onError reports the numeric code and message when online, or a timeout when offline.
 * Loading is hidden on every path.
 */
public class UpdatePwdCallback extends ApiCallback {
    public final UpdatePwdActivity activity;

    public UpdatePwdCallback(UpdatePwdActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onSuccess(Object obj) {
        LoginBackModel response = (LoginBackModel) obj;
        this.activity.hideLoading();
        // The reply is not null-checked here, unlike in UpdatePhoneCallback.
        if (response.getCode().equals("OK")) {
            // The error-toast helper is reused for success, with the fixed success text in place
            // of the server message.
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", response.getCode(), "重置成功，请重新登录");
            Intent i = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(i);
            this.activity.finish();
        } else {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onResult(Object obj) {
        this.activity.hideLoading();
        BaseModel baseModel = (BaseModel) obj;
        // A null model skips the network check and goes straight to the unknown-error toast.
        if (baseModel != null) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                    ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
                } else {
                    ToastUtils.showToast(this.activity, "登录失败,请稍后重试,未知错误");
                }
            } else {
                ToastUtils.showToast(this.activity, "网络超时！");
            }
        } else {
            ToastUtils.showToast(this.activity, "登录失败,请稍后重试,未知错误");
        }
    }

    @Override
    public void onError(ResultModule resultModule) {
        // When offline, the reply is reported as a timeout even if resultModule has a code.
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else {
            ToastUtils.showToast(this.activity, "网络超时！");
        }
        this.activity.hideLoading();
    }
}
