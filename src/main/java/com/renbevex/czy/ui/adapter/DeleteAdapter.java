/*
 * Lists proof records by file name and deletion time, with a selection mode that shows a check
 * image on each row. The checked state lives on each ProofBean rather than in the adapter, so
 * getCheckedCount counts it straight from the list. Row taps and check taps are passed to
 * AdapterItemClickListener and ToggleClickListener, built with this adapter.
 */
package com.renbevex.czy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdapterItemClickListener;
import app.listeners.ToggleClickListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityproof.DeleteListActivity;

import java.util.List;

public class DeleteAdapter extends RecyclerView.Adapter {
    public List<ProofListData.DataBean.ProofBean> proofs;
    /**
     * Read on every bind, so a change shows only after the rows are rebound.
     */
    public boolean selectionMode;// is or not top start batch delete check item
    public SelectionListener selectionListener;
    public DeleteListActivity activity;

    public DeleteAdapter(DeleteListActivity activity, List<ProofListData.DataBean.ProofBean> proofs, boolean editMode) {
        this.proofs = proofs;
        this.selectionMode = editMode;
        this.activity = activity;

    }

    /**
     * Walks the whole list each call and returns 0 when there is no list; with three beans of
     * which two are checked, it returns 2.
     */
    public int getCheckedCount() {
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

    public interface SelectionListener {
    }

    @Override
    public int getItemCount() {
        return proofs.size();
    }


    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CustomViewHolder.
        CustomViewHolder itemHolder = (CustomViewHolder) holder;
        ProofListData.DataBean.ProofBean proofBean = proofs.get(position);
        itemHolder.nameText.setText(proofBean.getFile_name());
        itemHolder.timeText.setText("删除时间：" + proofBean.getForensics_time());
        // Visibility is set in both branches so a recycled row does not keep the previous mode's
        // state.
        if (selectionMode) {
            itemHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkBox.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on each bind so they carry this row's position and bean rather
        // than those of the row the view showed before.
        itemHolder.itemLayout.setOnClickListener(new AdapterItemClickListener(this, position, 0));
        itemHolder.checkBox.setOnClickListener(new ToggleClickListener(this, proofBean, 0));
        // The image is picked from the bean on every bind, so it follows the bean and not the
        // recycled view.
        if (proofBean.isChecked()) {
            itemHolder.checkBox.setImageResource(R.mipmap.icon_radio_select);
        } else {
            itemHolder.checkBox.setImageResource(R.mipmap.icon_radio_unselect);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delete, parent, false);
        return new CustomViewHolder(itemView);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, timeText;
        public ImageView checkBox;
        public LinearLayout itemLayout;

        public CustomViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_proof_name);
            this.timeText = itemView.findViewById(R.id.tv_proof_time);
            this.checkBox = itemView.findViewById(R.id.iv_checkbox);
            this.itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }
}
