/*
 * Fills VerifyListActivity's list from the server answer. On code "OK" with at least one entry,
 * the adapter's infos are replaced and the whole list is redrawn; an empty answer leaves what was
 * shown before. Errors and results carrying a message show a toast whose text depends on whether
 * the network is up.
 */
package app.forensics;

import com.renbevex.czy.entity.VerifyListModel;
import com.renbevex.czy.ui.activityforensics.VerifyListActivity;
import com.renbevex.czy.ui.adapter.VerifyListAdapter;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;
import network.NetworkUtil;

public class VerifyListCallback extends ApiCallback {

    private final VerifyListActivity activity;

    public VerifyListCallback(VerifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule resultModule) {
        activity.hideLoading();
        // Offline, the server's code and message are dropped in favour of a fixed timeout notice.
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
            // An empty or null message only hides loading, with no toast.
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

        VerifyListModel verifyListModel = (VerifyListModel) obj;
        if (verifyListModel != null && verifyListModel.getCode().equals("OK")) {
            // 发送请求成功
            if (verifyListModel.getData() != null && verifyListModel.getData().size() > 0) {
                VerifyListAdapter adapter = activity.adapter;
                // The adapter takes the model's list as is, and notifyDataSetChanged redraws every
                // row because old and new lists are not compared.
                adapter.infos = verifyListModel.getData();
                adapter.notifyDataSetChanged();
            }
        } else {
            //失败提示
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", verifyListModel.getCode(), verifyListModel.getMsg());
        }
    }
}
