/*
 * Receives one page of notarial offices for NotarialActivity and hands it to the adapter. It
 * shares activity state with the scroll listener: adapter.loading is cleared on error and result
 * answers as well as on success. totalCount and pageIndex decide whether more pages remain,
 * counting ten entries per page.
 */
package app.forensics;

import com.renbevex.czy.entity.CityModel;
import com.renbevex.czy.ui.activityforensics.NotarialActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;
import network.NetworkUtil;

public class NotarialDataCallback extends ApiCallback {

    private final NotarialActivity activity;

    public NotarialDataCallback(NotarialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule resultModule) {
        activity.hideLoading();
        // Clearing the flag here lets a later scroll to the end request the page again after a
        // failure.
        activity.adapter.loading = false;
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
        activity.adapter.loading = false;
        BaseModel baseModel = (BaseModel) obj;
        if (NetworkUtil.isNetworkAvailable(activity)) {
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
        activity.hideLoading();

        CityModel cityModel = (CityModel) obj;
        if (cityModel != null && cityModel.getCode().equals("OK")) {
            // 发送请求成功
            activity.hideLoading();
            // cityList is replaced by this page's entries, not merged with earlier pages.
            activity.cityList = cityModel.getData().getData();
            activity.totalCount = cityModel.getData().getCount();
            if (activity.cityList != null && activity.cityList.size() > 0) {
                // More pages remain while totalCount / 10 + 1 exceeds pageIndex; with 25 entries
                // that is 3, so pages 1 and 2 pass true and page 3 passes false.
                if (activity.totalCount / 10 + 1 > activity.pageIndex) {
                    activity.adapter.setData(activity.cityList, true);
                } else {
                    activity.adapter.setData(activity.cityList, false);
                }
            } else {
                // An empty or missing page passes null with false.
                activity.adapter.setData(null, false);
            }
            // The flag is cleared on every answer so the scroll listener can request again.
            activity.adapter.loading = false;
        } else {
            //失败提示
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", cityModel.getCode(), cityModel.getMsg());
        }
    }
}
