/*
 * Receives the notarization form list that ProofVideoApplyCallback requests and shows it in
 * ProofVideoActivity's adapter. Every handler dismisses loading first. Error paths only show a
 * toast: the server's code and message when the network is reachable, and a timeout message when
 * it is not.
 */
package app.proof;

import com.renbevex.czy.entity.NotarizationFormModel;
import com.renbevex.czy.ui.activityproof.ProofVideoActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;
import network.NetworkUtil;

/** Notarization form list callback
 * 公证列表回调 */
public class ProofVideoListCallback extends ApiCallback {

    public final ProofVideoActivity activity;

    public ProofVideoListCallback(ProofVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule result) {
        activity.dismissLoading();
        // There is network
        // 有网络
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", result.code + "", result.msg);
        } else {
            // No network
            // 没有网络
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onResult(Object object) {
        activity.dismissLoading();
        // This object is a BaseModel object
        // 这个对象是BaseModel对象
        BaseModel data = (BaseModel) object;
        // There is network
        // 有网络
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // An empty or null message leaves the reply unreported.
            if (!StringUtils.isEmptyOrNullStr(data.getMsg())) {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", data.getCode(), data.getMsg());
            }
        } else {
            // No network
            // 没有网络
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissLoading();
        NotarizationFormModel data = (NotarizationFormModel) object;
        if (data != null && data.getCode().equals("OK")) {
            // The list sits inside a nested data object. It replaces the adapter's items outright
            // rather than appending to them, and the full refresh below redraws every row.
            activity.adapter.items = data.getData().getData();
            activity.adapter.notifyDataSetChanged();
        } else if (data == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            // Data fail
            // 数据
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", data.getCode(), data.getMsg());
        }
    }
}
