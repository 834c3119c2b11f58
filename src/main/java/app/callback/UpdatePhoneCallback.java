package app.callback;

import callback.ApiCallback;

import com.renbevex.czy.ui.activitymy.UpdatePhoneActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;

import network.NetworkUtil;

import tasks.CallbackRunnable;

/**
 * Handles the phone-change API result on the same screen that ResetPhoneCallback serves. Each path
 * hides loading. On an "OK" reply, the follow-up is not done here: it is passed as a
 * CallbackRunnable with selector 1 to runOnUiThread. Null replies, other codes, empty messages and
 * offline cases each map to a toast. The messages are the same ones the reset-phone callback uses.
 */
public class UpdatePhoneCallback extends ApiCallback {
    public final UpdatePhoneActivity activity;

    public UpdatePhoneCallback(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        LoginBackModel response = (LoginBackModel) obj;
        this.activity.hideLoading();
        // Testing for null before getCode keeps a null reply out of the success branch; it is then
        // reported in the next branch.
        if (response != null && response.getCode().equals("OK")) {
            // 在主线程更新UI
            this.activity.runOnUiThread(new CallbackRunnable(this, 1));
        } else if (response == null) {
            ToastUtils.showToast(this.activity, "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onResult(Object obj) {
        this.activity.hideLoading();
        BaseModel baseModel = (BaseModel) obj;
        if (baseModel != null) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                // Online with a message shows the server's code and message; online without one
                // shows the unknown-error text.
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
        // onError hides loading last, after the toast is queued.
        this.activity.hideLoading();
    }
}
