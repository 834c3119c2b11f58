/*
 * Handles the reply to the delete request that ProofListClickListener sends for the checked
 * proofs. Every handler first hides loading and dismisses the fragment's dialog if one is showing.
 * Errors and non-OK replies only show a toast, and report a network timeout when no network is
 * available. On code "OK" the entries at selectedPositions are removed from the adapter, the
 * checked count is refreshed, and selectedPositions and title are cleared. Those fields must
 * therefore still hold the values set before the request was sent.
 */
package app.proof;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;
import network.NetworkUtil;
import toast.ToastHelper;

/** Proof list callback
 * 证据列表回调 */
public class ProofDeleteCallback extends ApiCallback {

    public final ProofListFragment fragment;

    public ProofDeleteCallback(ProofListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ResultModule result) {
        fragment.hideLoading();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // A reachable network means the server answered with an error, so its code and message are
        // shown; otherwise the failure is reported as a timeout.
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", result.code + "", result.msg);
        } else {
            ToastHelper.getInstance(fragment.getActivity())
                    .show("网络超时！", null);
        }
    }

    @Override
    public void onResult(Object object) {
        fragment.hideLoading();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // This object is a BaseModel object
        // 这个对象是BaseModel对象
        BaseModel data = (BaseModel) object;
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // Only a reply that carries a message is reported; an empty or null message shows
            // nothing.
            if (!StringUtils.isEmptyOrNullStr(data.getMsg())) {
                ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", data.getCode(), data.getMsg());
            }
        } else {
            ToastHelper.getInstance(fragment.getActivity())
                    .show("网络超时！", null);
        }
    }

    @Override
    public void onSuccess(Object object) {
        fragment.hideLoading();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // This is set on every success before the code is checked, so it becomes true even for
        // non-OK or null replies.
        fragment.loaded = true;
        ProofListData data = (ProofListData) object;
        if (data != null && data.getCode().equals("OK")) {
            // Positions are ascending, so remove from the end to keep the others valid
            for (int i = fragment.selectedPositions.size() - 1; i >= 0; i--) {
                // Delete selected items
                // 删除选中的条目
                int position = fragment.selectedPositions.get(i);
                fragment.adapter.proofs.remove(position);
                fragment.adapter.notifyItemChanged(position);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.proofListActivity.showSelectedCount(fragment.adapter.countChecked());
            fragment.selectedPositions.clear();
            fragment.title = "";
        } else if (data == null) {
            ToastUtils.showToast(fragment.getActivity(), "登录失败,请稍后重试,未知错误");
        } else {
            ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", data.getCode(), data.getMsg());
        }
    }
}
