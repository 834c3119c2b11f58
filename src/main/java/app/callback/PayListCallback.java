package app.callback;

import callback.ApiCallback;

import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.ui.activitymy.PayListActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import network.NetworkUtil;

/**
 * Receives the pay-list API outcome. onSuccess carries an ApplyModel, onResult a BaseModel and
 * onError a ResultModule. Each method first hides the activity's loading indicator. Only an "OK"
 * code changes the list: the adapter's infoList is swapped for the returned data and the adapter
 * is told to redraw. Every other case ends in a toast.
 */
public class PayListCallback extends ApiCallback {

    public final PayListActivity activity;

    public PayListCallback(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.hideLoading();
        ApplyModel response = (ApplyModel) obj;
        // Checking for null first keeps getCode from being called on a null reply; the null case
        // falls through to the generic toast below.
        if (response != null && response.getCode().equals("OK")) {
            this.activity.adapter.infoList = response.getData();
            this.activity.adapter.notifyDataSetChanged();
        } else if (response == null) {
            ToastUtils.showToast(this.activity, "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onResult(Object obj) {
        this.activity.hideLoading();
        BaseModel baseModel = (BaseModel) obj;
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            // When the network is up but the message is empty or null, no toast is shown at all.
            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            // With no network the failure is reported as a timeout, whatever the code says.
            ToastUtils.showToast(this.activity, "网络超时！");
        }
    }

    @Override
    public void onError(ResultModule resultModule) {
        this.activity.hideLoading();
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            // Concatenating with "" turns the numeric code into the string the toast helper takes.
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else {
            ToastUtils.showToast(this.activity, "网络超时！");
        }
    }
}
