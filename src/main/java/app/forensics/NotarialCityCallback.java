/*
 * Handles the answer to a city lookup for NotarialActivity. A success with code "OK" makes the
 * first returned city's uuid the activity's cityUuid and then asks for the notarial list; failures
 * and results carrying a message show a toast whose text depends on whether the network is up.
 */
package app.forensics;

import com.renbevex.czy.entity.CityModel;
import com.renbevex.czy.ui.activityforensics.NotarialActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import java.util.List;

import callback.ApiCallback;
import network.NetworkUtil;

public class NotarialCityCallback extends ApiCallback {

    private final NotarialActivity activity;

    public NotarialCityCallback(NotarialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule resultModule) {
        activity.hideLoading();
        // With a connection the server's code and message are shown; without one a fixed timeout
        // notice replaces them.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            //失败提示
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else { //网络不给力
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onResult(Object obj) {
        activity.hideLoading();
        BaseModel baseModel = (BaseModel) obj;
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // A result whose message is empty or null only hides the loading view, with no toast.
            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                //失败提示
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        CityModel cityModel = (CityModel) obj;
        if (cityModel != null && cityModel.getCode().equals("OK")) {
            // 发送请求成功
            List<CityModel.CityBean> list = cityModel.getData().getData();
            // Stored before requestNotarialList runs; the loading view is not hidden on this path.
            activity.cityUuid = list.get(0).getUuid();
            NotarialActivity.requestNotarialList(activity);
        } else {
            //失败提示
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", cityModel.getCode(), cityModel.getMsg());
        }
    }
}
