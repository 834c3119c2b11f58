package app.proof;

import android.view.View;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;

import app.util.ApiUrls;
import toast.ToastHelper;

import java.util.LinkedHashMap;
import java.util.List;

/** Lambda expressions for click events  点击事件的lambda表达式 */
public final class ProofListClickListener implements View.OnClickListener {

    public final ProofListFragment fragment;
    public final int action;

    /**
     * The action code picks the branch in onClick: 0 toggles select-all, 1 collects the checked
     * items and asks for confirmation, 2 sends the delete request, and 3 or any other value closes
     * the dialog.
     */
    public ProofListClickListener(ProofListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Select all/unselect all 全选/取消全选
                if (fragment.allSelected ^= true) {
                    fragment.negativeButton.setText("取消全选");
                } else {
                    fragment.negativeButton.setText("全选");
                }
                fragment.setEditMode(true, fragment.allSelected);
                break;
            case 1:
                // Get selected proofs to be deleted
                // 获取要删除的证据
                fragment.selectedPositions.clear();
                // title is rebuilt on every tap as comma-joined fix ids with a trailing comma, for
                // example "5,9,". Action 2 reads it later.
                fragment.title = "";
                // Iterate through the view models
                // 遍历view model
                List<ProofListData.DataBean.ProofBean> proofs = fragment.adapter.proofs;
                for (int i = 0; i < proofs.size(); i++) {
                    if (proofs.get(i).isChecked()) {
                        // The positions are added in ascending order. ProofDeleteCallback
                        // relies on this when it removes them from the end.
                        fragment.selectedPositions.add(i);
                        fragment.title = fragment.title + proofs.get(i).getFix_id() + ",";
                    }
                }
                // If no item is selected, do not pop up the dialog
                // 未选中任何一项，不弹窗
                if (fragment.selectedPositions.size() != 0 && !StringUtils.isEmpty(fragment.title)) {
                    // A new listener for the confirm action and one for the cancel action share
                    // this fragment, so action 2 sees the title collected here.
                    fragment.showTwoButtonDialog("确定删除？", "确定", "取消",
                            new ProofListClickListener(fragment, 2), new ProofListClickListener(fragment, 3));
                } else {
                    // Select at least one
                    // 至少选择一项
                    ToastUtils.showShort(fragment.getContext(), "至少选择一项");
                }
                break;
            case 2:
                // Delete selected proofs
                // 删除选中证据
                String ids = fragment.title;
                LogUtil.e("-------------" + ids);
                // Discard the comma
                // 去除逗号
                if (!StringUtils.isEmpty(ids)) {
                    if (ids.length() > 1) {
                        // This drops the trailing comma, so "5,9," becomes "5,9". A
                        // single-character value is left as it is.
                        ids = ids.substring(0, ids.length()-1);
                    }
                }
                LogUtil.e("-------------" + ids);
                try {
                    fragment.showLoading();
                    RequestOption option = new RequestOption();
                    option.jsonBody = true;
                    option.useCache = false;
                    option.url = ApiUrls.forensicsDeletePath;
                    option.method = RequestOption.ReqType.POST;
                    option.targetClass = ProofListData.class;
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("fix_id", ids);
                    option.params = params;
                    // The result comes back through ProofDeleteCallback. It removes the items
                    // at selectedPositions only when the server returns code "OK".
                    new HttpRequester(fragment.getActivity()).request(option, new ProofDeleteCallback(fragment));
                } catch (Exception e) {
                    if (fragment.dialog != null) {
                        fragment.dialog.dismiss();
                    }
                    ToastHelper.getInstance(fragment.getActivity())
                            .show("登录失败,请稍后重试,未知错误" + e.getMessage(), null);
                    fragment.hideLoading();
                }
                break;
            case 3:
            default:
                // This assumes the dialog is showing. Unlike the other paths, there is no null
                // check here.
                fragment.dialog.dismiss();
                break;
        }
    }
}
