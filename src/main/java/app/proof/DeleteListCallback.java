/*
 * Receives the proof list for the delete page and fills the delete adapter with it. Every path
 * hides loading first. A reply with code OK replaces the adapter's whole list with the returned
 * items and refreshes it. Other replies and errors show either a timeout toast when offline or an
 * error toast with the code and message.
 */
package app.proof;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.DeleteListFragment;
import com.renbevex.czy.ui.adapter.DeleteAdapter;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import java.util.List;

import network.NetworkUtil;

import app.cache.StringHelper;

import callback.ApiCallback;
import toast.ToastHelper;

public class DeleteListCallback extends ApiCallback {
    public final DeleteListFragment fragment;

    public DeleteListCallback(DeleteListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An offline device gets the timeout toast, and otherwise an error toast appears only when the
     * model has a non-empty message.
     */
    @Override
    public void onResult(Object o) {
        fragment.hideLoading();
        BaseModel model = (BaseModel) o;
        if (!NetworkUtil.isConnected(fragment.getActivity())) {
            ToastHelper.getInstance(fragment.getActivity()).show("网络超时！", null);
        } else if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
            ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", model.getCode(), model.getMsg());
        }
    }

    @Override
    public void onSuccess(Object o) {
        fragment.hideLoading();
        // loaded becomes true before validation, so a failed reply also counts as loaded.
        fragment.loaded = true;
        ProofListData proofListData = (ProofListData) o;
        if (proofListData == null) {
            ToastUtils.showToast(fragment.getActivity(), "登录失败,请稍后重试,未知错误");
            return;
        }
        if (!proofListData.getCode().equals("OK")) {
            ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", proofListData.getCode(), proofListData.getMsg());
            return;
        }
        DeleteAdapter deleteAdapter = fragment.adapter;
        // The items sit two levels deep, inside the reply's data object.
        List<ProofListData.DataBean.ProofBean> data = proofListData.getData().getData();
        // Clearing before adding replaces the list instead of appending, so a reload never
        // duplicates rows.
        deleteAdapter.proofs.clear();
        deleteAdapter.proofs.addAll(data);
        deleteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ResultModule resultModule) {
        fragment.hideLoading();
        if (!NetworkUtil.isConnected(fragment.getActivity())) {
            ToastHelper.getInstance(fragment.getActivity()).show("网络超时！", null);
            return;
        }
        // The numeric code is converted to text through StringHelper before it is shown next to
        // the message.
        ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
    }
}
