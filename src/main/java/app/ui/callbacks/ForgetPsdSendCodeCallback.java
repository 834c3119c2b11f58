/*
 * Reports the outcome of the forgot-password code request to ForgetPsdActivity. All three
 * callbacks dismiss the loading indicator. A success with code OK posts CallbackRunnable action 7
 * to the UI thread. Every other outcome becomes a toast, chosen partly by whether NetworkUtil sees
 * a network.
 */
package app.ui.callbacks;

import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.ForgetPsdActivity;

import tasks.CallbackRunnable;

import callback.ApiCallback;

import network.NetworkUtil;

/**
 * Callback for the code request of the forgot-password screen; the failure texts shown are the
 * shared login messages.
 */
public class ForgetPsdSendCodeCallback extends ApiCallback {


    public final ForgetPsdActivity activity;

    public ForgetPsdSendCodeCallback(ForgetPsdActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onError(ResultModule response) {
        // With a network, the response's code, turned into text, and its msg go into the common
        // error toast. Without one, only the timeout text is shown.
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
        // A null model is reported as an unknown error before any network check.
        if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            return;
        }
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            // A blank or null msg falls back to the unknown-error text, so the common error toast
            // never shows an empty message.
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
        LoginBackModel result = (LoginBackModel) obj;
        activity.dismissLoading();
        // Only the exact code "OK" counts as success. A non-null result with any other code shows
        // that code and msg, and null gets the unknown-error toast.
        if (result != null && result.getCode().equals("OK")) {
            activity.runOnUiThread(new CallbackRunnable(this, 7));
        } else if (result == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", result.getCode(), result.getMsg());
        }
    }
}
