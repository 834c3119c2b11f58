package app.callback;

import android.content.Intent;

import callback.ApiCallback;

import com.renbevex.czy.ui.activitymy.UpdatePhoneActivity;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import network.NetworkUtil;

/**
 * Handles the reset-phone API result for the phone update screen. On an "OK" code, the number in
 * etPhone is saved to preferences. A toast then shows the fixed text "重置成功，请重新登录". Finally
 * LoginActivity is started and this screen is finished, so the user must log in again. Every other
 * outcome shows a toast built from the reply's code and message, or a timeout text when offline.
 */
public class ResetPhoneCallback extends ApiCallback {
    public final UpdatePhoneActivity activity;

    public ResetPhoneCallback(UpdatePhoneActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onSuccess(Object obj) {
        LoginBackModel response = (LoginBackModel) obj;
        this.activity.hideLoading();
        if (response.getCode().equals("OK")) {
            // The field is read when the reply arrives, so the saved number is whatever etPhone
            // holds at that moment. Prefixing "" yields a String.
            PreferenceUtils.savePhoneNumber(this.activity, "" + this.activity.etPhone.getEditableText().toString());
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", response.getCode(), "重置成功，请重新登录");
            // The screen is finished after LoginActivity starts, so pressing back does not return
            // to it.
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
        // A null model, or one with an empty message while online, ends with the generic
        // unknown-error toast.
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
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else {
            ToastUtils.showToast(this.activity, "网络超时！");
        }
        // Here loading is hidden after the toast; in the other two methods it is hidden first.
        this.activity.hideLoading();
    }
}
