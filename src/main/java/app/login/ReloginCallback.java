/*
 * Handles the reply to the password login that LoginCallback starts. Every failure path, including
 * a null result, first sends the activity to the login screen through MainActivity.gotoLogin and
 * then shows a toast. The toast says timeout when offline, otherwise the server's code and message
 * or a generic error. A reply with an "OK" code and non-null data is passed, with this callback,
 * to a StepTask run on the UI thread.
 */
package app.login;

import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;

import callback.ApiCallback;

import network.NetworkUtil;

import app.face.StepTask;

public class ReloginCallback extends ApiCallback {

    public final MainActivity activity;

    public ReloginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // Called before the null check, so the login screen opens even when no result object
        // arrived.
        MainActivity.gotoLogin(activity);
        BaseModel baseModel = (BaseModel) object;
        if (baseModel == null) {

            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            return;
        }
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            if (StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            } else {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onError(ResultModule resultModule) {
        MainActivity.gotoLogin(activity);
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object object) {
        LoginBackModel loginBackModel = (LoginBackModel) object;
        // Unlike LoginCallback, success here also requires non-null data, because StepTask
        // receives the whole reply.
        if (loginBackModel == null || loginBackModel.getData() == null || !loginBackModel.getCode().equals("OK")) {
            MainActivity.gotoLogin(activity);
            if (loginBackModel == null) {
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            } else {
                // Reached for a non-null reply with null data or a non-"OK" code, showing the
                // server's own code and message.
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", loginBackModel.getCode(), loginBackModel.getMsg());
            }

        } else {
            // runOnUiThread runs the task at once when already on the UI thread and posts it to
            // the main thread otherwise.
            activity.runOnUiThread(new StepTask(this, loginBackModel, 1));

        }
    }
}
