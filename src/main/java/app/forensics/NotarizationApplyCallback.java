/*
 * Handles the API reply that fills the option list of NotarizationUseActivity. Each of the three
 * callbacks first hides the loading indicator. A success whose code is "OK" replaces the adapter's
 * applyItems and refreshes the list. Other outcomes show either the common error toast with the
 * server code and message, or a network timeout notice when no network is available.
 */
package app.forensics;

import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.ui.activityforensics.NotarizationUseActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import network.NetworkUtil;

public class NotarizationApplyCallback extends callback.ApiCallback {

    public final NotarizationUseActivity activity;

    public NotarizationApplyCallback(NotarizationUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.hideLoading();
        BaseModel result = (BaseModel) o;
        // onResult shows the error toast only when the network is up and the reply carries a
        // non-empty message; otherwise it gives no feedback.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (!StringUtils.isEmptyOrNullStr(result.getMsg())) {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", result.getCode(), result.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object o) {
        activity.hideLoading();
        ApplyModel result = (ApplyModel) o;
        if (result != null && result.getCode().equals("OK")) {
            activity.adapter.applyItems = result.getData();
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(ResultModule result) {
        activity.hideLoading();

        if (NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", result.code + "", result.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

}
