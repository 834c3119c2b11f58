/*
 * Lists either notarial matters or apply entries, each as one text row, and tapping a row goes to
 * AdapterItemClickListener with type 1. Which list is shown depends on the constructor used: the
 * two-argument form fills notarialItems, and the form with an extra int fills applyItems.
 * getItemCount and onBindViewHolder both check notarialItems first and fall back to applyItems
 * when it is null.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdapterItemClickListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.entity.NotarialModel;

import java.util.List;

/**
 * 公证界面-选择公证事项
 */

public class NotarizationMattersAdapter extends RecyclerView.Adapter {
    public List<NotarialModel.InfoData.NotarialBean> notarialItems;
    public OnItemActionListener listener;
    public List<ApplyModel.InfoData> applyItems;


    public NotarizationMattersAdapter(Activity activity, List<NotarialModel.InfoData.NotarialBean> list) {
        this.notarialItems = list;
    }

    @Override
    public int getItemCount() {
        // A non-null notarialItems always wins, even when it is empty.
        if(notarialItems != null){
            return notarialItems.size();
        }else{
            return applyItems.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CustomViewHolder itemHolder = (CustomViewHolder) holder;
        if(notarialItems != null) {
            NotarialModel.InfoData.NotarialBean item = notarialItems.get(position);
            // Notarial rows show getGzsxName, while apply rows show getName.
            itemHolder.contentText.setText(item.getGzsxName());
        }else{
            ApplyModel.InfoData item = applyItems.get(position);
            itemHolder.contentText.setText(item.getName());
        }
        // The click listener is rebuilt on each bind so it carries the row's current position.
        itemHolder.contentLayout.setOnClickListener(new AdapterItemClickListener(this, position, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_info, parent, false);
        return new CustomViewHolder(itemView);
    }

    /**
     * The int is what sets this overload apart from the first one; both lists erase to List, so
     * the two signatures would otherwise clash.
     */
    public NotarizationMattersAdapter(Activity activity, List<ApplyModel.InfoData> applyItems, int i) {
        this.applyItems = applyItems;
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

    /**
     * Carries the clicked bean of either kind together with a type code.
     */
    public interface OnItemActionListener {
        void onNotarialItemClick(NotarialModel.InfoData.NotarialBean item, int type);
        void onApplyItemClick(ApplyModel.InfoData item, int type);
    }
}
