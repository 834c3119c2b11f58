/*
 * Shows party entries in a RecyclerView, one row per element of partyList. The adapter keeps the
 * caller's list by reference, so a change made to it is seen on the next bind. Each row shows a
 * display name and passes its delete view and row body to listener objects that receive this
 * adapter and the row position.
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

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.util.StringUtils;

import app.listeners.AdapterItemClickListener;
import app.listeners.ItemActionListener;

import java.util.List;

public class PartyInfoAdapter extends RecyclerView.Adapter {


    public PartyInfoAdapter(Activity context, List<PartyInfoBean> list) {
        partyList = list;
    }

    public List<PartyInfoBean> partyList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_info, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PartyInfoAdapter.CustomViewHolder holder = (PartyInfoAdapter.CustomViewHolder) viewHolder;
        PartyInfoBean item = partyList.get(position);
        // Uses the DSR name and falls back to the plain name when StringUtils reports the DSR name
        // empty, e.g. an empty DSR name and a name of "X" show "X".
        if (StringUtils.isEmpty(item.getDsrName())){
            holder.nameView.setText(item.getName());
        }else {
            holder.nameView.setText(item.getDsrName());
        }
        // The delete view gets an ItemActionListener carrying this holder and position with code
        // 1, and the content row gets an AdapterItemClickListener with code 3. Both are made new
        // on every bind, so a recycled holder carries its current position.
        holder.deleteView.setOnClickListener(new ItemActionListener(this,holder,position,1));
        holder.contentLayout.setOnClickListener(new AdapterItemClickListener(this,position,3));
    }


    @Override
    public int getItemCount() {
        return partyList.size();
    }

    public PartyInfoListener listener;

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView deleteView;

        public LinearLayout contentLayout;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            nameView = itemRootView.findViewById(R.id.tv_party_name);
            deleteView = itemRootView.findViewById(R.id.tv_delete);
            contentLayout = itemRootView.findViewById(R.id.layout_content);


        }
    }

    public interface PartyInfoListener {


    }




}
