/*
 * Shows form matters page by page, with one footer row after them. appendItems grows the list in
 * place, updates hasMore and refreshes everything, so the footer is rebound with the new state.
 * The footer is hidden while there are fewer than pageSize rows. Otherwise, while hasMore holds,
 * it shows a loading text with the spinner if loading is set, or a pull-up hint if not. Once
 * hasMore is false, it shows a one-time no-more-data toast and hides itself; noMoreToastShown
 * keeps the toast from repeating on later binds.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdapterItemClickListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.NotarizationFormModel;
import com.renbevex.czy.util.ToastUtils;

import java.util.List;

/**
 * 表单信息界面
 */

public class NotarizationOnPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NotarizationFormModel.InfoData.MattersFormBean> items;
    public Activity activity;
    public int footerViewType = 1;
    public PageListener listener;
    public int pageSize = 10;
    /**
     * Set from the constructor and from each appendItems call; it picks the footer text.
     */
    public boolean hasMore;
    /**
     * Reset whenever a bind sees hasMore as true, so a later end-of-data can show the toast once
     * more.
     */
    public boolean noMoreToastShown = false;
    /**
     * Chooses between the loading text with spinner and the pull-up hint.
     */
    public boolean loading = false;

    /**
     * @param items items to load first
     */
    public NotarizationOnPageAdapter(Activity activity, List<NotarizationFormModel.InfoData.MattersFormBean> items, boolean hasMore) {
        this.items = items;
        this.activity = activity;
        this.hasMore = hasMore;
    }

    /**
     * @param items items to be append
     * @param hasMore
     */
    public void appendItems(List<NotarizationFormModel.InfoData.MattersFormBean> items, boolean hasMore) {
        // A null page leaves the list unchanged but still updates hasMore; the list given at
        // construction is the one that grows.
        if(items != null) {
            this.items.addAll(items);
        }
        this.hasMore = hasMore;
        // A full refresh rebinds the footer as well, so its text follows the new hasMore.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, with no footer either.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // last
        if (position == getItemCount() - 1) return footerViewType;
        // item
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CustomViewHolder) {
            // The footer is the last row, so any item position here is below items.size().
            if(items != null && items.size() > 0){
                NotarizationFormModel.InfoData.MattersFormBean item = items.get(position);
                CustomViewHolder itemHolder = (CustomViewHolder) holder;
                itemHolder.contentText.setText(item.getName());
                // Type 2 marks clicks coming from this adapter.
                itemHolder.contentLayout.setOnClickListener(new AdapterItemClickListener(this, position, 2));//表单信息界面adapter
            }
        } else if (holder instanceof FooterViewHolder) {
            // With 8 items the count is 9, below 10, so the footer is hidden; with 9 items the
            // count reaches 10 and the footer shows.
            if (getItemCount() < pageSize) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.footerText.setVisibility(View.GONE);
                footerHolder.footerProgress.setVisibility(View.GONE);
            } else {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.footerText.setVisibility(View.VISIBLE);
                footerHolder.footerProgress.setVisibility(View.VISIBLE);
                if (hasMore) {
                    noMoreToastShown = false;
                    if (items.size() > 0) {
                        if (loading) {
                            footerHolder.footerText.setText("正在加载更多...");
                        } else {
                            // When not loading, the spinner is hidden and only the hint is shown.
                            footerHolder.footerProgress.setVisibility(View.GONE);
                            footerHolder.footerText.setText("上拉加载更多...");
                        }
                    }
                } else {
                    if (items.size() > 0) {
                        // The footer can be rebound many times after the last page, so the flag
                        // limits the toast to the first of those binds.
                        if (!noMoreToastShown) {
                            ToastUtils.showShort(activity, "没有更多数据了");
                        }
                        footerHolder.footerText.setVisibility(View.GONE);
                        footerHolder.footerProgress.setVisibility(View.GONE);
                        noMoreToastShown = true;
                    }
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets an item row; anything else gets the footer layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_party_info, parent, false);
            return new CustomViewHolder(itemView);
        } else {
            return new FooterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_footer, parent, false));
        }

    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public LinearLayout contentLayout;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.contentLayout = itemView.findViewById(R.id.layout_content);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView footerText;
        public ProgressBar footerProgress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.textView);
            footerProgress = itemView.findViewById(R.id.progressBar);
        }
    }

    public interface PageListener {
    }
}
