/*
 * Handles the reply to a password-reset request made from ResetPsdActivity. onError and onResult
 * turn failures into toasts chosen by connectivity and by whether a message exists, and both hide
 * the loading indicator. onSuccess hides loading, then for code "OK" shows a confirmation, opens
 * LoginActivity and finishes the reset screen. Any other code shows the server code and message.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;
import com.renbevex.czy.yasea.ui.ResetPsdActivity;

import network.NetworkUtil;
import app.cache.StringHelper;

public class ResetPasswordCallback extends callback.ApiCallback {
    public final ResetPsdActivity activity;

    public ResetPasswordCallback(ResetPsdActivity activity) {
        this.activity = activity;
    }

    @Override public void onError(ResultModule resultModule) {
        // When offline, only the timeout toast is shown and the server code is ignored.
        if (NetworkUtil.isConnected(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.dismissLoading();
    }

    @Override public void onResult(Object obj) {
        activity.dismissLoading();
        BaseModel baseModel = (BaseModel) obj;
        // Example: a null model gives the unknown-error toast even when offline, because this
        // check runs before the connectivity check.
        if (baseModel == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else if (NetworkUtil.isConnected(activity)) {
            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            } else {
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override public void onSuccess(Object obj) {
        LoginBackModel loginBackModel = (LoginBackModel) obj;
        activity.dismissLoading();
        if (loginBackModel.getCode().equals("OK")) {
            // The success notice reuses showCommonErrorToast, passing the OK code and a fixed
            // reset-success message in place of the server message.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", loginBackModel.getCode(), "重置成功，请重新登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing the reset screen after starting login takes it off the back stack.
            activity.finish();
            // Returning here stops the failure toast below from also showing.
            return;
        }
        ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", loginBackModel.getCode(), loginBackModel.getMsg());
    }
}
