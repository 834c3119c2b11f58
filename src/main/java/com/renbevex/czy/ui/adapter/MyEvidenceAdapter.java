/*
 * Shows a list of strings followed by one footer row. Every position before the last is a text
 * item, and the last is the footer. The footer is hidden while there are fewer than pageSize rows;
 * otherwise it shows a loading or end-of-data message depending on hasMore.
 */
package com.renbevex.czy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;

import java.util.List;

public class MyEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items;
    public int footerViewType = 1;
    public Context context;
    /**
     * Compared against the row count, which includes the footer, not against the number of items.
     */
    public int pageSize = 10;
    public boolean hasMore = true;

    public MyEvidenceAdapter(List<String> items, Context context, boolean hasMore) {
        this.items = items;
        this.context = context;
        this.hasMore = hasMore;
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a single footer row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; every other position is an item.
        if (position == getItemCount() - 1) return footerViewType;
        return  0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.textView.setText(items.get(position));
        } else if (getItemCount() < pageSize) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.footerText.setVisibility(View.GONE);
            footerViewHolder.footerProgress.setVisibility(View.GONE);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.footerText.setVisibility(View.VISIBLE);
            footerViewHolder.footerProgress.setVisibility(View.VISIBLE);
            // While more pages exist, the spinner stays visible with the loading text; at the end,
            // the spinner is hidden and the no-more-data text replaces it.
            if (hasMore) {
                if (items.size() > 0) {
                    footerViewHolder.footerText.setText("正在加载更多...");
                }
            } else {
                if (items.size() > 0) {
                    footerViewHolder.footerText.setText("没有更多数据了");
                    footerViewHolder.footerProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an item row; any other type gets the footer layout.
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.stream_scribe_item, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_recyclerview_item_footer, parent, false));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(butterknife.R.id.text);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView footerText;
        public ProgressBar footerProgress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer);
            footerProgress = itemView.findViewById(R.id.pb_footer_progressBar);
        }
    }
}
