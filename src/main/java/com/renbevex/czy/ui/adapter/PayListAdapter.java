/*
 * Binds each ApplyModel.InfoData in infoList to one item_pay_list row and copies three bean values
 * into text views with no formatting. The list is kept by reference, so getItemCount follows
 * whatever size the caller's list has. No click handling is attached to the rows.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;

import java.util.List;

/**
 * Adapter over apply-model info rows: name, date and status of each.
 */
public class PayListAdapter extends RecyclerView.Adapter {

    public List<ApplyModel.InfoData> infoList;

    public PayListAdapter(Activity context, List<ApplyModel.InfoData> list) {
        infoList = list;
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
        return new CustomViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a CustomViewHolder for every view
        // type.
        CustomViewHolder holder = (CustomViewHolder) viewHolder;
        ApplyModel.InfoData item = infoList.get(position);
        holder.idView.setText(item.getName());
        holder.timeView.setText(item.getAdddate());
        holder.statusView.setText(item.getStatus());
    }


    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView idView, timeView, statusView;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            // The view ids say video, but bind fills them with the entry's name, add date and
            // status.
            idView = itemRootView.findViewById(R.id.tv_video_id);
            timeView = itemRootView.findViewById(R.id.tv_video_time);
            statusView = itemRootView.findViewById(R.id.tv_video_status);


        }
    }
}
