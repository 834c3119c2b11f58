/*
 * Handles the apply-status reply for ProofVideoActivity and, on success, chains a second request
 * for the first page of the notarization form list. The returned status list is stored on the
 * activity's adapter before the list request starts, and ProofVideoListCallback then fills the
 * adapter's items. Errors, non-OK codes and a null body only show a toast, and the list request is
 * then never sent.
 */
package app.proof;

import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.entity.NotarizationFormModel;
import com.renbevex.czy.ui.activityproof.ProofVideoActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import app.util.ApiUrls;
import callback.ApiCallback;
import network.NetworkUtil;

import java.util.List;

/** Apply status callback, then loads the notarization form list
 * 申请状态回调 */
public class ProofVideoApplyCallback extends ApiCallback {

    public final ProofVideoActivity activity;

    public ProofVideoApplyCallback(ProofVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule result) {
        activity.dismissLoading();
        // There is network
        // 有网络
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // With the network up, the server's code and message are shown, and the int code is
            // turned into a string by concatenation.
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
            // Nothing is shown when the reply has no message.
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
        ApplyModel data = (ApplyModel) object;
        if (data != null && data.getCode().equals("OK")) {
            List<ApplyModel.InfoData> list = data.getData();
            // The statuses are stored before the list loads, so the adapter already holds them
            // when the form list arrives and the adapter is refreshed.
            activity.adapter.statusList = list;
            try {
                // Loading was dismissed above and is shown again for the second request;
                // ProofVideoListCallback dismisses it.
                activity.showLoading();
                RequestOption option = new RequestOption();
                option.jsonBody = true;
                option.useCache = false;
                // Only the first page, with 10 items, is requested.
                option.url = ApiUrls.applyListUrl + "?&page=1&page_size=10";
                option.method = RequestOption.ReqType.GET;
                option.targetClass = NotarizationFormModel.class;
                new HttpRequester(activity).request(option, new ProofVideoListCallback(activity));
            } catch (Exception e) {
                // A failure while building or sending the request shows the exception message and
                // hides loading again.
                ToastUtils.showToast(activity, e.getMessage());
                activity.dismissLoading();
            }
        } else if (data == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            // Data fail
            // 数据
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", data.getCode(), data.getMsg());
        }
    }
}
