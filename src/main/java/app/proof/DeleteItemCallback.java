/*
 * Handles the reply to the delete request sent by DeleteClickListener. Every path first hides
 * loading and closes the confirmation dialog. A successful reply with code OK removes every
 * checked proof from the adapter, refreshes the list, tells the activity the new checked count,
 * and clears the fragment's selection fields. Other replies and errors show a timeout toast when
 * the device is offline, and otherwise an error toast with the server's code and message.
 */
package app.proof;

import android.app.Dialog;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.DeleteListFragment;
import com.renbevex.czy.ui.adapter.DeleteAdapter;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import network.NetworkUtil;

import app.cache.StringHelper;

import callback.ApiCallback;
import toast.ToastHelper;

/**
 * Handles the reply to a delete request for the checked rows; position is the last of them.
 */
public class DeleteItemCallback extends ApiCallback {
    public final DeleteListFragment fragment;
    public final int position;

    public DeleteItemCallback(DeleteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * This path shows an error toast only when the model carries a non-empty message, and a
     * timeout toast when the device is offline.
     */
    @Override
    public void onResult(Object o) {
        fragment.hideLoading();
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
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
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // loaded is set before the reply is checked, so it becomes true even when the reply is
        // null or its code is not OK.
        fragment.loaded = true;
        ProofListData proofListData = (ProofListData) o;
        if (proofListData == null) {
            ToastUtils.showToast(fragment.getActivity(), "登录失败,请稍后重试,未知错误");
            return;
        }
        // A code other than OK keeps every row as it was and shows the reply's code and message.
        if (!proofListData.getCode().equals("OK")) {
            ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", proofListData.getCode(), proofListData.getMsg());
            return;
        }
        DeleteAdapter deleteAdapter = fragment.adapter;
        // Every checked row was sent in the same request, so all of them go, from the end down.
        for (int i = deleteAdapter.proofs.size() - 1; i >= 0; i--) {
            if (deleteAdapter.proofs.get(i).isChecked()) {
                deleteAdapter.proofs.remove(i);
            }
        }
        // A single refresh after the loop covers all removals.
        deleteAdapter.notifyDataSetChanged();
        // The activity receives the checked count that the adapter reports after the removals.
        fragment.deleteListActivity.updateSelectedCount(fragment.adapter.getCheckedCount());
        // These are the same empty values DeleteClickListener starts its scan from.
        fragment.selectedIndex = -1;
        fragment.filterKeyword = "";
    }

    @Override
    public void onError(ResultModule resultModule) {
        fragment.hideLoading();
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!NetworkUtil.isConnected(fragment.getActivity())) {
            ToastHelper.getInstance(fragment.getActivity()).show("网络超时！", null);
            return;
        }
        // The int code is turned into text through StringHelper so it can go into the toast next
        // to the message.
        ToastUtils.showCommonErrorToast(fragment.getActivity(), "登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""), resultModule.msg);
    }
}
