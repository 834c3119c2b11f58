/*
 * Shows an editable list of URL strings, one EditText per element of urls. Each bind attaches a
 * new ItemTextWatcher for the row's position and stores it in the EditText's tag. The next bind of
 * that recycled holder uses the tag to detach the old watcher, so each field has one watcher.
 * updateUrlItem writes an edited value back into the same list by position.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;

import app.listeners.AdapterItemClickListener;

import java.util.List;

public class WebForensicsAdapter extends RecyclerView.Adapter {


    public WebForensicsAdapter(Activity context, List<String> list) {
        urls = list;
    }

    public List<String> urls;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forensics_web, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CustomViewHolder holder = (CustomViewHolder) viewHolder;
        holder.urlEdit.setText(urls.get(position));

        if (holder.urlEdit.getTag() instanceof TextWatcher) { //if this EditText has a TextWatcher already added -> remove it!
            holder.urlEdit.removeTextChangedListener((TextWatcher) holder.urlEdit.getTag());
        }

        // The row body gets an AdapterItemClickListener with code 7, made new on each bind so it
        // carries the current position.
        holder.contentLayout.setOnClickListener(new AdapterItemClickListener(this,position,7));
        ItemTextWatcher watcher = new ItemTextWatcher(this,position);
        holder.urlEdit.addTextChangedListener(watcher); //add the TextWatcher and save a reference as a tag
        holder.urlEdit.setTag(watcher);

    }


    /**
     * Stores the edited URL of a row.
     */
    public void updateUrlItem(String url, int position) {
        // Replaces the value in place without notifying the adapter, so the field being edited is
        // not rebound. position must be within urls.
        urls.set(position, url);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public EditText urlEdit;
        public LinearLayout contentLayout;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            urlEdit = itemRootView.findViewById(R.id.et_url);
            contentLayout = itemRootView.findViewById(R.id.layout_content);

        }
    }


}
