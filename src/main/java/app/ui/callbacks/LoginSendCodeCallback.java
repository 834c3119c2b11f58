/*
 * Reports the outcome of the login screen's code request to LoginActivity. Each of onError,
 * onResult and onSuccess dismisses the loading indicator. A success whose code is OK posts
 * CallbackRunnable action 8 to the UI thread. Errors and non-OK results become toasts whose text
 * depends on whether NetworkUtil finds a network.
 */
package app.ui.callbacks;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import tasks.CallbackRunnable;

import callback.ApiCallback;

import network.NetworkUtil;

/**
 * Callback for the code request of the login screen. It differs from RegisterTabSendCodeCallback
 * only in the action number posted on success.
 */
public class LoginSendCodeCallback extends ApiCallback {


    public final LoginActivity activity;

    public LoginSendCodeCallback(LoginActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onError(ResultModule response) {
        // The network check decides between showing the server's code and msg and the plain
        // timeout text.
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", response.code + "", response.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.dismissLoading();

    }

    @Override
    public void onResult(Object obj) {
        activity.dismissLoading();
        BaseModel model = (BaseModel) obj;
        // A null model returns early with the unknown-error toast, skipping the network check.
        if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            return;
        }
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            // The common error toast is used only when msg has text. Otherwise the generic
            // unknown-error message is shown.
            if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
            } else {
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LoginBackModel model = (LoginBackModel) obj;
        activity.dismissLoading();
        // Success requires a non-null model with code "OK". For a non-null model with another
        // code, that code and its msg are shown instead.
        if (model != null && model.getCode().equals("OK")) {

            activity.runOnUiThread(new CallbackRunnable(this, 8));

        } else if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
        }
    }
}
