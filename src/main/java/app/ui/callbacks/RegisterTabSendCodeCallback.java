/*
 * Reports the outcome of the register tab's code request to LoginActivity. The loading indicator
 * is dismissed in every callback. When onSuccess gets a model with code OK, it runs
 * CallbackRunnable action 9 on the UI thread. Every other path shows a toast, either the common
 * error with code and msg or a timeout or unknown-error text.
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
 * Callback for the code request of the login screen's register tab. It is the same as
 * LoginSendCodeCallback except that success posts action 9.
 */
public class RegisterTabSendCodeCallback extends ApiCallback {


    public final LoginActivity activity;

    public RegisterTabSendCodeCallback(LoginActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onError(ResultModule response) {
        // NetworkUtil decides the message: with a network the response code and msg are shown, and
        // without one only the timeout text is.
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
        // A null model is answered with the unknown-error toast, and the method returns before the
        // network check.
        if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            return;
        }
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            // An empty or null msg gives the generic unknown-error toast instead of the common
            // error toast.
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
        // Action 9 is posted only for a non-null model whose code equals "OK". Any other non-null
        // model shows its code and msg.
        if (model != null && model.getCode().equals("OK")) {

            activity.runOnUiThread(new CallbackRunnable(this, 9));

        } else if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
        }
    }
}
