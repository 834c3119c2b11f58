/*
 * Lists file verification results, one row per VerifyListModel.InfoData, showing the file name,
 * size, check time and a same-or-different verdict. Rows are bound directly from the shared infos
 * list. Each row body gets an AdapterItemClickListener with code 6.
 */
package com.renbevex.czy.ui.adapter;

import app.cache.StringHelper;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.VerifyListModel;
import com.renbevex.czy.util.StringUtils;

import app.listeners.AdapterItemClickListener;

import java.util.List;

public class VerifyListAdapter extends RecyclerView.Adapter {


    public VerifyListAdapter(Activity context, List<VerifyListModel.InfoData> list) {
        infos = list;
    }

    /**
     * Kept by reference; getItemCount reads its size each time, so it must not be null.
     */
    public List<VerifyListModel.InfoData> infos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verify_list, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CustomViewHolder holder = (CustomViewHolder) viewHolder;
        VerifyListModel.InfoData item = infos.get(position);
        // A null entry skips all binding, so the holder keeps whatever it showed before.
        if (item != null) {
            // Removes every occurrence of "verify/" from the path, e.g. "verify/a.mp4" becomes
            // "a.mp4". getFile must not return null.
            holder.fileNameView.setText(item.getFile().replace("verify/", ""));
            // An empty size shows as 0MB. Otherwise the raw size string sits between the label and
            // the MB suffix, so "12.5" is shown as 12.5MB after the label.
            if (StringUtils.isEmpty(item.getFile_size())) {
                holder.fileSizeView.setText("文件大小：0MB");
            } else {
                holder.fileSizeView.setText(StringHelper.newBuilderOf("文件大小：").append(item.getFile_size()).append("MB").toString());
            }

            holder.verifyTimeView.setText(StringHelper.newBuilderOf("校验时间：").append(item.getVerify_time()).toString());

            // getIs_successed decides the verdict: true shows "相同" (same) and false shows "不同"
            // (different), each in its own color.
            if (item.getIs_successed()) {
                holder.statusView.setText("相同");
                holder.statusView.setTextColor(Color.parseColor("#2A88FA"));
            } else {
                holder.statusView.setText("不同");
                holder.statusView.setTextColor(Color.parseColor("#D95753"));
            }

            holder.contentLayout.setOnClickListener(new AdapterItemClickListener(this, position, 6));
        }


    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    public VerifyListListener listener;

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameView, fileSizeView, verifyTimeView, statusView;
        public LinearLayout contentLayout;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            fileNameView = itemRootView.findViewById(R.id.tv_file_name);
            fileSizeView = itemRootView.findViewById(R.id.tv_file_size);
            verifyTimeView = itemRootView.findViewById(R.id.tv_verify_time);
            statusView = itemRootView.findViewById(R.id.tv_verify_status);
            contentLayout = itemRootView.findViewById(R.id.layout_content);
        }
    }

    public interface VerifyListListener {


    }


}
