/*
 * Handles the reply to a code-sending request made from RegisterActivity. onError and onResult
 * choose a failure toast by connectivity and by whether the server sent a message, and both hide
 * the loading indicator. onSuccess hides loading too. It requires only a non-null model with code
 * "OK"; data is not checked. It then posts CallbackRunnable, built from this callback and the
 * value 10, to the UI thread.
 */
package app.ui.callbacks;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.RegisterActivity;

import tasks.CallbackRunnable;
import network.NetworkUtil;
import app.cache.StringHelper;

public class SendCodeCallback extends callback.ApiCallback {
    /**
     * Register screen that shows the toasts and runs the posted task.
     */
    public final RegisterActivity activity;

    public SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Connected devices see the code (turned into text via StringHelper) and the message, and
     * offline devices get the timeout toast. Loading is hidden afterwards.
     */
    @Override public void onError(ResultModule resultModule) {
        if (NetworkUtil.isConnected(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.dismissLoading();
    }

    @Override public void onResult(Object obj) {
        activity.dismissLoading();
        // A null model is caught first, so getMsg is only called on a real reply.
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
        activity.dismissLoading();
        // Short-circuiting keeps getCode from being read on a null model. Unlike the register
        // callbacks, a reply without data still counts as success.
        if (loginBackModel != null && loginBackModel.getCode().equals("OK")) {
            activity.runOnUiThread(new CallbackRunnable(this, 10));
        } else if (loginBackModel == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            // The server's code and message are shown for a refused send.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", loginBackModel.getCode(), loginBackModel.getMsg());
        }
    }
}
