/*
 * Drives deletion from the delete list, with one listener class serving three roles chosen by
 * mode. Mode 0 scans the adapter for checked proofs, stores the last checked index and the joined
 * ids on the fragment, and opens a confirmation dialog. Mode 1 is that dialog's confirm button: it
 * posts the stored ids to the delete endpoint and hands the reply to DeleteItemCallback. Any other
 * mode just closes the dialog. Mode 1 depends on mode 0 having filled the fragment's selectedIndex
 * and filterKeyword first.
 */
package app.proof;

import android.app.Dialog;
import android.view.View;

import toast.ToastHelper;
import app.util.ApiUrls;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.DeleteListFragment;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;

import java.util.LinkedHashMap;

public final class DeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final DeleteListFragment fragment;

    public DeleteClickListener(DeleteListFragment fragment,  int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        // The branches run in reverse order: modes other than 0 and 1 dismiss the dialog, mode 1
        // sends the request, and mode 0 falls through to the scan below.
        if(mode!=0)
        {
            if(mode!=1)
            {
                // Cancel button: close the confirmation dialog.
                fragment.dialog.dismiss();
                return;
            }
            // selectedIndex is the last checked position and filterKeyword the comma-joined
            // fix_ids of all checked items.
            int position = fragment.selectedIndex;
            String fixIds = fragment.filterKeyword;
            LogUtil.e("----------" + position + "-------------" + fixIds);
            try {
                // The loading indicator shown here is hidden by DeleteItemCallback, or by the
                // catch block if building or sending the request throws.
                fragment.showLoading();
                RequestOption reqOption = new RequestOption();
                // The request sends a JSON body, skips the cache, and parses the reply into
                // ProofListData.
                reqOption.jsonBody = true;
                reqOption.useCache = false;
                reqOption.targetClass = ProofListData.class;
                reqOption.url = ApiUrls.forensicsDeletePath;
                reqOption.method = RequestOption.ReqType.POST;
                // Every checked id is sent in one fix_id value; the success callback removes the
                // checked rows.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("fix_id", fixIds);
                reqOption.params = params;
                new HttpRequester(fragment.getActivity()).request(reqOption, new DeleteItemCallback(fragment, position));
                return;
            }catch(Exception e){
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastHelper.getInstance(fragment.getActivity()).show("登录失败,请稍后重试,未知错误"+e.getMessage(), null);
                fragment.hideLoading();
                return;
            }
        }
        // The selection is collected afresh on every tap, as comma-joined fix ids such as "5,9".
        fragment.selectedIndex = -1;
        fragment.filterKeyword = "";
        int index = 0;
        // For example, if the items at indexes 1 and 3 are checked, selectedIndex ends at 3, the
        // last match, and filterKeyword holds both ids.
        while (index < fragment.adapter.proofs.size()) {
            if (fragment.adapter.proofs.get(index).isChecked()) {
                fragment.selectedIndex = index;
                fragment.filterKeyword += (fragment.filterKeyword.isEmpty() ? "" : ",") + fragment.adapter.proofs.get(index).getFix_id();
            }
            index++;
        }
        // When nothing is checked, the fields keep their reset values -1 and "", so the user gets
        // the hint toast and no dialog opens.
        if(fragment.selectedIndex != -1 && !StringUtils.isEmpty(fragment.filterKeyword)) {
            // Both buttons share this fragment, so the confirm listener reads the selection fields
            // that were just set.
            fragment.showTwoButtonDialog("确定删除？", "确定", "取消", new DeleteClickListener(fragment, 1), new DeleteClickListener(fragment, 2));
            return;
        }
        ToastUtils.showShort(fragment.getContext(), "至少选择一项");
    }
}
