/*
 * Handles the API reply that fills the notarial matters list of NotarizationMattersActivity. Every
 * callback hides the loading indicator first. A success with code "OK" swaps in the new items and
 * refreshes the adapter. Failures show the common error toast with the server code and message, or
 * a network timeout toast when the device is offline.
 */
package app.forensics;

import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.ui.activityforensics.NotarizationMattersActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import network.NetworkUtil;

public class NotarizationMattersCallback extends callback.ApiCallback {

    public final NotarizationMattersActivity activity;

    public NotarizationMattersCallback(NotarizationMattersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        activity.hideLoading();
        BaseModel result = (BaseModel) o;
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // A reply with an empty or null message produces no toast here.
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
        NotarialModel result = (NotarialModel) o;
        if (result != null && result.getCode().equals("OK")) {
            // The item list sits one level down, inside the reply's data object, and replaces
            // notarialItems wholesale before notifyDataSetChanged.
            activity.adapter.notarialItems = result.getData().getData();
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
