/*
 * Its failure paths mirror the other screen callbacks: onError and onResult choose a toast by
 * connectivity and by whether a message exists, and both hide the loading indicator. onSuccess
 * also hides loading first. It forwards a reply only when the code is "OK" and data is present.
 * For other codes it shows the server message on its own, without the code.
 */
package app.ui.callbacks;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.RegisterActivity;

import app.face.StepTask;
import network.NetworkUtil;
import app.cache.StringHelper;

/**
 * Handles the register reply on the register screen. On success it hands the reply to StepTask
 * step 7, which saves the user and opens the main screen.
 */
public class RegisterScreenCallback extends callback.ApiCallback {
    /**
     * Register screen that shows the toasts and runs the posted task.
     */
    public final RegisterActivity activity;

    public RegisterScreenCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure without a parsed model: the int code is turned into text via StringHelper before
     * display, and loading is hidden after the toast.
     */
    @Override public void onError(ResultModule resultModule) {
        if (NetworkUtil.isConnected(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.dismissLoading();
    }

    /**
     * Example: a null model gives the unknown-error toast even when the device is offline, because
     * the null check comes before the connectivity check.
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
        activity.dismissLoading();
        // The null check comes first, so getData and getCode are only read from a non-null model.
        if (loginBackModel != null && loginBackModel.getData() != null && loginBackModel.getCode().equals("OK")) {
            // The parsed reply and the value 7 go to StepTask on the UI thread.
            activity.runOnUiThread(new StepTask(this, loginBackModel, 7));
        } else if (loginBackModel == null) {
            ToastUtils.showToast(activity, "注册失败,请稍后重试,未知错误");
        } else {
            // No fallback text is substituted here, unlike onResult, which checks for an empty
            // message.
            ToastUtils.showToast(activity, loginBackModel.getMsg());
        }
    }
}
