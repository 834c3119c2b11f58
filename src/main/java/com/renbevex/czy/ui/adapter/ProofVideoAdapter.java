/*
 * Shows each MattersFormBean as a row with its number and a status, shown either as an icon or as
 * a colored label. The label text comes from looking up the bean's status code in statusList, a
 * table of code-to-name pairs the caller sets after construction. Until statusList is set, labels
 * keep whatever text they already had. Each row body gets an AdapterItemClickListener with code 5.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.entity.NotarizationFormModel;

import app.listeners.AdapterItemClickListener;

import java.util.List;

public class ProofVideoAdapter extends RecyclerView.Adapter {


    public ProofVideoAdapter(Activity context, List<NotarizationFormModel.InfoData.MattersFormBean> list) {
        items = list;
    }

    public List<NotarizationFormModel.InfoData.MattersFormBean> items;

    /**
     * Entries whose data is a status code and whose name is that code's label. It may stay null.
     */
    public List<ApplyModel.InfoData> statusList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proof_video, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CustomViewHolder holder = (CustomViewHolder) viewHolder;
        NotarizationFormModel.InfoData.MattersFormBean item = items.get(position);
        holder.idView.setText(item.getWbjNo());
        // Status code "1" swaps the text label for the icon; every other code shows the label.
        if ("1".equals(item.getStatus())) {
            holder.statusView.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
        }
        if (statusList != null && statusList.size() > 0) {
            String status = "";
            // The loop does not stop at a match, so when several entries share a code, the last
            // one's name wins. With no match, the label is set to empty text.
            for (int i = 0; i < statusList.size(); i++) {
                // item.getStatus() must not be null once statusList is non-empty, because equals
                // is called on it.
                if (item.getStatus().equals(statusList.get(i).getData())) {
                    status = statusList.get(i).getName();
                }
            }
            // Four known names get their own color. Any other name keeps the color the view
            // already has.
            if ("待审核".equals(status)) {
                holder.statusView.setTextColor(Color.parseColor("#01B4E8"));
            } else if ("审核不通过".equals(status)) {
                holder.statusView.setTextColor(Color.parseColor("#D2575F"));
            } else if ("待公证".equals(status)) {
                holder.statusView.setTextColor(Color.parseColor("#439FFF"));
            } else if ("已撤销".equals(status)) {
                holder.statusView.setTextColor(Color.parseColor("#4D4D4D"));
            }
            holder.statusView.setText(status);
        }

        holder.contentLayout.setOnClickListener(new AdapterItemClickListener(this, position, 5));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProofVideoListener listener;

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView idView;
        public TextView statusView;
        public LinearLayout contentLayout;
        public ImageView statusIcon;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            idView = itemRootView.findViewById(R.id.tv_video_id);
            statusView = itemRootView.findViewById(R.id.tv_video_status);
            contentLayout = itemRootView.findViewById(R.id.layout_content);
            statusIcon = itemRootView.findViewById(R.id.iv_video_status);
        }
    }

    public interface ProofVideoListener {


    }


}
