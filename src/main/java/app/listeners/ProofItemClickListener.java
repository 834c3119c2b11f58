/*
 * Handles a tap on one row of the proof list, choosing the action by mode. Mode 0 opens the detail
 * screen for that row's record. Any other mode stores the row's order number and position on the
 * owning fragment, then either requests the order status straight away when the price is zero or
 * shows a pay dialog with the amount highlighted.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.ui.adapter.ProofAdapter;
import com.renbevex.czy.util.StringUtils;

import app.proof.ProofAdapterListener;
import app.proof.ProofPayCallback;

/**
 * 存证列表item点击事件：查看详情或下单
 */
public final class ProofItemClickListener implements View.OnClickListener {

    /**
     * Zero means open details; every other value takes the ordering path.
     */
    public final int mode;
    public final ProofAdapter adapter;
    public final int position;

    public ProofItemClickListener(ProofAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0://item点击查看详情
                if (adapter.listener != null) {
                    // Both branches assume adapter.listener is a ProofAdapterListener and that
                    // position is still a valid index into adapter.proofs.
                    ProofListData.DataBean.ProofBean proofBean = adapter.proofs.get(position);
                    ProofAdapterListener adapterListener = (ProofAdapterListener) adapter.listener;
                    Intent intent = new Intent(adapterListener.fragment.getContext(), ForensicsDetailActivity.class);
                    intent.putExtra("FORENSICS_TYPE", adapterListener.fragment.fileType);
                    intent.putExtra("fix_id", proofBean.getFix_id());
                    adapterListener.fragment.startActivity(intent);

                }
                break;
            default:
                if (adapter.listener != null) {
                    ProofListData.DataBean.ProofBean proofBean = adapter.proofs.get(position);
                    ProofAdapterListener adapterListener = (ProofAdapterListener) adapter.listener;
                    // Key and position are stored on the fragment before the branch, so the status
                    // request and the pay dialog both work on the selected order.
                    adapterListener.fragment.key = proofBean.getOrder_number();
                    adapterListener.fragment.position = position;
                    // Only a non-empty price that parses to exactly zero, such as "0" or "0.00",
                    // skips payment; a price that is not a number makes parseDouble throw
                    // NumberFormatException.
                    if (!StringUtils.isEmpty(proofBean.getPrice()) && Double.parseDouble(proofBean.getPrice()) == 0.0) {
                        ProofListFragment fragment = adapterListener.fragment;
                        fragment.proofListActivity.requestOrderStatus(new ProofPayCallback(adapterListener), fragment.key, false);
                    } else {
                        String text = "\u91d1\u989d\uff1a\uffe5" + proofBean.getPrice() + "\u5143";
                        // The color span runs from index 3 to just before the last character; with
                        // price "9.9" the text has 8 characters and indices 3 to 6 are colored.
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // 高亮金额数字
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3B99FD")), 3, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ProofListFragment fragment = adapterListener.fragment;
                        fragment.proofListActivity.showPayDialog(fragment.key, builder, fragment.resultHandler);
                    }
                }

                break;
        }

    }

}
