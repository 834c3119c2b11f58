/*
 * Lists proof records for ProofListActivity, followed by one footer row for paging. Rows show
 * either a check image (select mode) or an optional pay button (normal mode). appendProofs adds a
 * page and sets hasMore. The footer bind reads hasMore, loadingMore and pageSize and sets
 * noMoreData so the end-of-data toast does not repeat. Each row's checked state lives on its
 * ProofBean: countChecked totals it, and the check image mirrors it on each bind.
 */
package com.renbevex.czy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.ProofListActivity;
import com.renbevex.czy.util.ToastUtils;

import app.listeners.ProofItemClickListener;
import app.listeners.ToggleClickListener;

import java.util.List;

public class ProofAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int footerType = 0x0001;
    public int pageSize = 10;
    public boolean noMoreData = false;

    public boolean hasMore;

    public List<ProofListData.DataBean.ProofBean> proofs;
    public boolean loadingMore = false;


    public ProofAdapter(ProofListActivity context, List<ProofListData.DataBean.ProofBean> list, boolean selectMode, boolean hasMore) {
        proofs = list;
        this.selectMode = selectMode;
        activity = context;
        this.hasMore = hasMore;

    }

    /**
     * Read on every row bind, so a change takes effect only when the rows are bound again.
     */
    public boolean selectMode;

    /**
     * Scans the whole list and counts beans that report checked, e.g. three checked out of ten
     * gives 3. A null or empty list gives 0.
     */
    public int countChecked() {
        int count = 0;
        if (proofs != null) {
            for (int i = 0; i < proofs.size(); i++) {

                if (proofs.get(i).isChecked()) {
                    count++;
                }

            }
        }
        return count;
    }


    /**
     * index must be within proofs. The whole list is redrawn, not just the one row.
     */
    public void updateStatus(int index, String status) {
        proofs.get(index).setStatus(status);
        notifyDataSetChanged();
    }

    /**
     * A null page still updates hasMore and redraws, so the footer can switch to its end state
     * with no new rows.
     */
    public void appendProofs(List<ProofListData.DataBean.ProofBean> proofBeans, boolean hasMore) {
        if (proofBeans != null) {
            proofs.addAll(proofBeans);

        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public ProofListActivity activity;

    @Override
    public int getItemCount() {
        // One extra slot for the footer. A null list yields 0 items and no footer; an empty list
        // yields just the footer.
        return proofs != null ? proofs.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footerType;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_proof, parent, false);
            return new CustomViewHolder(itemView);

        } else {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof CustomViewHolder) {
            ProofListData.DataBean.ProofBean proofBean = proofs.get(position);
            CustomViewHolder itemHolder = (CustomViewHolder) holder;
            itemHolder.nameView.setText(proofBean.getFile_name());
            itemHolder.timeView.setText(proofBean.getForensics_time());
            // In select mode the pay view is hidden and the check image shown. Otherwise the check
            // image is hidden, and the pay view, labelled go-to-pay, appears only when the status
            // is pending payment.
            if (selectMode) {
                itemHolder.payView.setVisibility(View.GONE);
                itemHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                itemHolder.payView.setVisibility(View.VISIBLE);
                itemHolder.checkBox.setVisibility(View.GONE);
                if ("待付款".equals(proofBean.getStatus())) {
                    itemHolder.payView.setText("去付款");
                    itemHolder.payView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.payView.setVisibility(View.GONE);
                }
            }

            // The row body and the pay view each get a ProofItemClickListener with this position,
            // using codes 0 and 1. The check image gets a ToggleClickListener bound to the bean
            // itself rather than to a position.
            itemHolder.itemLayout.setOnClickListener(new ProofItemClickListener(this,position,0));
            itemHolder.payView.setOnClickListener(new ProofItemClickListener(this,position,1));
            itemHolder.checkBox.setOnClickListener(new ToggleClickListener(this,proofBean,1));

            // The image is set from the bean on every bind, so a recycled holder never keeps the
            // previous row's checked look.
            if (proofBean.isChecked()) {
                itemHolder.checkBox.setImageResource(R.mipmap.icon_radio_select);
            } else {
                itemHolder.checkBox.setImageResource(R.mipmap.icon_radio_unselect);
            }
        } else if (holder instanceof FooterViewHolder) {
            // The count includes the footer, so fewer than pageSize - 1 proofs hide it. For
            // example, 8 proofs give 9, which is below 10, so the footer is hidden.
            if (getItemCount() < pageSize) {
                ((FooterViewHolder) holder).loadingText.setVisibility(View.GONE);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).loadingText.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                if (hasMore) {
                    noMoreData = false;
                    if (proofs.size() > 0) {
                        // While loadingMore is set, the spinner and a loading label show.
                        // Otherwise the spinner hides and the label invites a pull-up.
                        if (loadingMore) {
                            ((FooterViewHolder) holder).loadingText.setText("正在加载更多...");
                        } else {
                            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                            ((FooterViewHolder) holder).loadingText.setText("上拉加载更多...");
                        }

                    }
                } else {
                    if (proofs.size() > 0) {
                        // The toast appears once per end of data, because noMoreData stays true
                        // until a bind with hasMore true resets it.
                        if (!noMoreData) {
                            ToastUtils.showShort(activity, "没有更多数据了");
                        }
                        ((FooterViewHolder) holder).loadingText.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                        noMoreData = true;
                    }
                }

            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadingText;
        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.textView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, timeView, payView;

        public ImageView checkBox;

        public LinearLayout itemLayout;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            nameView = itemRootView.findViewById(R.id.tv_proof_name);
            timeView = itemRootView.findViewById(R.id.tv_proof_time);
            payView = itemRootView.findViewById(R.id.tv_pay);
            checkBox = itemRootView.findViewById(R.id.iv_checkbox);
            itemLayout = itemRootView.findViewById(R.id.layout_item);


        }
    }


    public ProofListener listener;


    public interface ProofListener {

    }


}
