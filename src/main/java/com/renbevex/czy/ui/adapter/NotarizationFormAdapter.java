/*
 * Binds form fields, each with a title, type and content. A field of type "date" shows a clickable
 * date text whose tap goes to ItemActionListener with the row's position and holder. Any other
 * type shows an EditText, and an ItemTextWatcher tied to the bean carries the typing back into the
 * item. The watcher is kept in the holder so the next bind of a recycled row can detach it first.
 */
package com.renbevex.czy.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.NotarizationFormBean;
import com.renbevex.czy.util.StringUtils;

import app.listeners.ItemActionListener;

import java.util.List;

public class NotarizationFormAdapter extends RecyclerView.Adapter {
    public List<NotarizationFormBean> items;
    public Activity activity;

    /**
     * The list is held by reference, so content written into the beans is visible to whoever
     * passed it in.
     */
    public NotarizationFormAdapter(Activity activity, List<NotarizationFormBean> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder itemHolder = (CustomViewHolder) holder;
        NotarizationFormBean item = items.get(position);
        String title = item.getTitle();
        itemHolder.titleText.setText(title);
        // Calling equals on the literal tolerates a null type, which then falls to the text-edit
        // branch.
        if ("date".equals(item.getType())) {
            if (!StringUtils.isEmpty(item.getContent())) {
                itemHolder.dateText.setText(item.getContent());
                // Filled dates use the message text colour; the branch below greys out empty ones.
                itemHolder.dateText.setTextColor(activity.getResources().getColor(R.color.colorDialogTextMessage));
            } else {
                // a recycled row drops the date and colour of the item it showed before
                itemHolder.dateText.setText("");
                itemHolder.dateText.setTextColor(Color.parseColor("#999999"));
            }
            itemHolder.dateText.setVisibility(View.VISIBLE);
            itemHolder.contentEdit.setVisibility(View.GONE);
            // The holder is passed along with the position so the listener can reach this row's
            // views.
            itemHolder.dateText.setOnClickListener(new ItemActionListener(this, position, itemHolder));
        } else {
            // The watcher of the item the row showed before goes first, so neither this text nor
            // typing reaches that item.
            if (itemHolder.watcher != null) {
                itemHolder.contentEdit.removeTextChangedListener(itemHolder.watcher);
            }
            // The new watcher is attached only after this setText, so filling in the stored
            // content is not reported back as an edit.
            itemHolder.contentEdit.setText(item.getContent());
            itemHolder.dateText.setVisibility(View.GONE);
            itemHolder.contentEdit.setVisibility(View.VISIBLE);
            // Stored in the holder so the next bind of this view can detach it.
            itemHolder.watcher = new ItemTextWatcher(this, item);
            itemHolder.contentEdit.addTextChangedListener(itemHolder.watcher);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_add, parent, false);
        return new CustomViewHolder(itemView);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, titleText;
        public EditText contentEdit;
        /**
         * Null until the row is first bound as a text field.
         */
        public ItemTextWatcher watcher;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.tv_date);
            this.titleText = itemView.findViewById(R.id.tv_name);
            this.contentEdit = itemView.findViewById(R.id.et_name);
        }
    }

}
