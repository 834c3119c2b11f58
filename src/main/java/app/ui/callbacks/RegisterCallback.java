/*
 * Handles the reply to a register request started from the login screen, through the three
 * ApiCallback hooks. The entered account and password are kept so that a successful reply can pass
 * them on. Each hook hides the loading indicator on the activity. Failures become toasts whose
 * text depends on whether the device is still connected and whether the server sent a message. A
 * reply with code "OK" and non-null data goes, with the account, the password and the value 1, to
 * ResponseRunnable on the UI thread.
 */
package app.ui.callbacks;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import app.forensics.ResponseRunnable;
import network.NetworkUtil;
import app.cache.StringHelper;

public class RegisterCallback extends callback.ApiCallback {
    /**
     * Screen that receives the toasts, the loading dismissal and the posted task.
     */
    public final LoginActivity activity;
    /**
     * Credentials as entered when the request was made, forwarded unchanged on success.
     */
    public final String account;
    public final String password;

    public RegisterCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    /**
     * Connected devices see the server code and message, while offline devices get the timeout
     * toast. Loading is hidden after the toast on both paths.
     */
    @Override public void onError(ResultModule resultModule) {
        if (NetworkUtil.isConnected(activity)) {
            // The int code is run through StringHelper.appendIntAndBuild with an empty suffix so
            // it can be shown as text.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.dismissLoading();
    }

    /**
     * Loading is hidden before any branch. Example: a connected device whose model has an empty or
     * null message gets the generic unknown-error toast rather than an empty message.
     */
    @Override public void onResult(Object obj) {
        activity.dismissLoading();
        BaseModel baseModel = (BaseModel) obj;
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
        this.activity.dismissLoading();
        // The conditions are evaluated left to right, so a null model never reaches getData or
        // getCode. A non-null reply without data, or with another code, falls through to the last
        // branch.
        if (loginBackModel != null && loginBackModel.getData() != null && loginBackModel.getCode().equals("OK")) {
            // runOnUiThread makes the follow-up run on the main thread whichever thread delivered
            // the reply.
            this.activity.runOnUiThread(new ResponseRunnable(this, loginBackModel, this.account, this.password, 1));
        } else if (loginBackModel == null) {
            ToastUtils.showToast(this.activity, "注册失败,请稍后重试,未知错误");
        } else {
            // The server's own code and message are shown for a rejected registration.
            ToastUtils.showCommonErrorToast(this.activity, "注册失败,请稍后重试", loginBackModel.getCode(), loginBackModel.getMsg());
        }
    }
}
