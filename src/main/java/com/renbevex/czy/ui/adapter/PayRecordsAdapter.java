/*
 * Lists payment records followed by one footer row that reports paging state, so the adapter
 * always counts one more item than records holds. Callers add a page through appendRecords or
 * change one status through updatePayStatus, and both redraw the whole list. The footer bind reads
 * hasMore, loadingMore and pageSize and writes noMoreData, so the end-of-data toast shows once
 * instead of on every redraw. Unpaid records get a different color and a different click listener
 * from other records.
 */
package com.renbevex.czy.ui.adapter;

import app.cache.StringHelper;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PayRecordsModel;
import com.renbevex.czy.util.ToastUtils;

import app.listeners.AdapterItemClickListener;
import app.listeners.ItemActionListener;

import java.util.List;

public class PayRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the footer. Regular rows use 0, so the two values must differ.
     */
    public int footerType = 0x0001;
    public int pageSize = 10;
    /**
     * Set once the footer has shown the end-of-data toast, and cleared whenever a footer bind sees
     * hasMore true again.
     */
    public boolean noMoreData = false;

    public boolean hasMore;


    public List<PayRecordsModel.PayBean> records;
    public boolean loadingMore = false;


    public PayRecordsAdapter(Activity context, List<PayRecordsModel.PayBean> list, boolean hasMore) {
        records = list;
        this.context = context;
        this.hasMore = hasMore;

    }



    /**
     * index must be a valid position in records, or List.get throws.
     */
    public void updatePayStatus(int index, String status) {
        records.get(index).setPaystatus(status);
        notifyDataSetChanged();
    }

    /**
     * A null page still updates hasMore and redraws, so a caller can mark the end of data without
     * adding items.
     */
    public void appendRecords(List<PayRecordsModel.PayBean> payBeans, boolean hasMore) {
        if (payBeans != null) {
            records.addAll(payBeans);

        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public Activity context;

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. A null list shows nothing, not even the footer, while an
        // empty list gives a count of 1.
        return records != null ? records.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footerType;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pay_records, parent, false);
            return new CustomViewHolder(itemView);

        } else {

            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayRecordsAdapter.CustomViewHolder) {
            if (records != null && records.size() > 0) {
                PayRecordsModel.PayBean payBean = records.get(position);
                PayRecordsAdapter.CustomViewHolder itemHolder = (PayRecordsAdapter.CustomViewHolder) holder;
                itemHolder.orderNumberView.setText(payBean.getName());
                // create_time must have at least 19 characters or substring throws. Only its first
                // 19 characters are shown after the order-time label.
                itemHolder.orderTimeView.setText(StringHelper.newBuilderOf("订单时间：").append(payBean.getCreate_time().substring(0, 19)).toString());
                itemHolder.priceView.setText(StringHelper.newBuilderOf("¥").append(payBean.getPrice()).toString());

                // Both unpaid labels (pending payment and awaiting payment) get the highlight
                // color and an ItemActionListener carrying the bean with code 2. Any other status
                // is grey, and its row gets an AdapterItemClickListener with code 4.
                if ("待付款".equals(payBean.getPaystatus()) || "待支付".equals(payBean.getPaystatus())) {
                    itemHolder.statusView.setText(payBean.getPaystatus());
                    itemHolder.statusView.setTextColor(Color.parseColor("#FFD2575F"));
                    itemHolder.contentLayout.setOnClickListener(new ItemActionListener(this, payBean, position, 2));
                } else {
                    itemHolder.contentLayout.setOnClickListener(new AdapterItemClickListener(this,position,4));
                    itemHolder.statusView.setText(payBean.getPaystatus());
                    itemHolder.statusView.setTextColor(Color.parseColor("#FFAAAAAA"));
                }



            }
        } else if (holder instanceof FooterViewHolder) {
            // getItemCount includes the footer, so the footer hides while there are fewer than
            // pageSize - 1 records. For example, 8 records give 9, which is below 10, so it hides;
            // 9 records give 10, so it shows.
            if (getItemCount() < pageSize) {
                ((FooterViewHolder) holder).loadingText.setVisibility(View.GONE);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).loadingText.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                if (hasMore) {
                    noMoreData = false;
                    if (records.size() > 0) {
                        // While a load is running, the spinner stays visible with a loading-more
                        // label. Otherwise the spinner hides and the label prompts the user to
                        // pull up.
                        if (loadingMore) {
                            ((FooterViewHolder) holder).loadingText.setText("正在加载更多...");
                        } else {
                            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                            ((FooterViewHolder) holder).loadingText.setText("上拉加载更多...");
                        }

                    }
                } else {
                    if (records.size() > 0) {
                        // The toast fires only on the first footer bind after hasMore turns false,
                        // because noMoreData is then set and stays set until hasMore is true
                        // again.
                        if (!noMoreData) {
                            ToastUtils.showShort(context, "没有更多数据了");
                        }
                        ((FooterViewHolder) holder).loadingText.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                        noMoreData = true;
                    }
                }

            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView loadingText;
        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.textView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumberView, orderTimeView, priceView, statusView;
        public LinearLayout contentLayout;

        public CustomViewHolder(@NonNull View itemRootView) {
            super(itemRootView);
            contentLayout = itemRootView.findViewById(R.id.layout_content);
            orderNumberView = itemRootView.findViewById(R.id.tv_order_number);
            orderTimeView = itemRootView.findViewById(R.id.tv_order_time);
            priceView = itemRootView.findViewById(R.id.tv_pay_price);
            statusView = itemRootView.findViewById(R.id.tv_order_status);

        }
    }


    public PayRecordsListener listener;


    public interface PayRecordsListener {

    }


}
