/*
 * Shows CityModel.CityBean names as a highlightable list with a footer row that reports paging
 * state, reusing the activity_city_item and item_footer layouts. Pages arrive through setData,
 * which only appends. hasMore and the public loading flag are set from outside, and they decide
 * the footer text whenever the footer is rebound. noMoreShown persists across binds, so the
 * end-of-list toast fires once and rearms only when a footer bind sees hasMore again. Tapping a
 * row only moves selectedPosition and redraws; the screen stays open.
 */
package com.renbevex.czy.yasea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.CityModel;
import com.renbevex.czy.util.ToastUtils;

import java.util.List;

public class NotarialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public List<CityModel.CityBean> cities;
    /**
     * Highlighted adapter position; it is 0 by default, so the first row starts highlighted.
     */
    public int selectedPosition;
    public int footerViewType=1;
    public int pageSize=10;
    public boolean hasMore;
    public NotarialItemListener listener;
    /**
     * Set once the end-of-list toast has been shown, and cleared when a footer bind sees hasMore,
     * so a later exhausted state shows the toast again.
     */
    public boolean noMoreShown=false;
    /**
     * Never changed in this class; the owner sets it around a page request and must rebind the
     * footer, for example via setData, for the text to switch.
     */
    public boolean loading=false;

    public NotarialAdapter(Context context, List<CityModel.CityBean> cities, boolean hasMore) {
        this.context = context;
        this.cities = cities;
        this.hasMore=hasMore;
    }


    public void setData(List<CityModel.CityBean> cities, boolean hasMore) {
        // A null page keeps the current list; hasMore is still updated and the list redrawn.
        if(cities!=null){
            this.cities.addAll(cities);
        }
        this.hasMore=hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // one extra slot for the footer
        if (cities != null) {
            return cities.size()+1;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: 4 cities give a count of 5, with the footer at position
        // 4.
        if(position==getItemCount()-1){
            return footerViewType;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder)holder).cityNameView.setText(cities.get(((ItemViewHolder)holder).getAdapterPosition()).getName());
            if(((ItemViewHolder)holder).getAdapterPosition()==selectedPosition){
                ((ItemViewHolder)holder).cityNameView.setBackground(context.getDrawable(R.drawable.bg_city_selected));
                ((ItemViewHolder)holder).cityNameView.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                ((ItemViewHolder)holder).cityNameView.setBackground(context.getDrawable(R.drawable.bg_city_unselect));
                ((ItemViewHolder)holder).cityNameView.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
            }
        }else if(holder instanceof FooterViewHolder){
            // The count includes the footer, so with pageSize 10 the footer appears from 9 cities
            // on.
            if(getItemCount()<pageSize){
                ((FooterViewHolder)holder).footerText.setVisibility(View.GONE);
                ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
            }else{
                ((FooterViewHolder)holder).footerText.setVisibility(View.VISIBLE);
                ((FooterViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
                if(hasMore){
                    noMoreShown=false;
                    if(cities.size()>0){
                        // While loading, the spinner stays visible next to the loading text;
                        // otherwise the spinner is hidden and a pull-up hint is shown.
                        if(loading) {
                            ((FooterViewHolder)holder).footerText.setText("正在加载更多...");
                        }else{
                            ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
                            ((FooterViewHolder)holder).footerText.setText("上拉加载更多...");
                        }
                    }
                }else{
                    if(cities.size()>0){
                        // show the "no more data" toast only once
                        if(!noMoreShown){
                            // The toast is sent from onBindViewHolder, so it fires whenever the
                            // footer is bound while noMoreShown is false, such as the first redraw
                            // after hasMore turns false.
                            ToastUtils.showShort(context,"没有更多数据了");
                        }
                        ((FooterViewHolder)holder).footerText.setVisibility(View.GONE);
                        ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
                        // Set after the check, so later rebinds of the footer from scrolling or
                        // other redraws stay silent.
                        noMoreShown=true;
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(viewType==0){
            View itemView= LayoutInflater.from(context).inflate(R.layout.activity_city_item,null);
            return new ItemViewHolder(itemView);
        }else {
            View itemView=LayoutInflater.from(context).inflate(R.layout.item_footer,null);
            return new FooterViewHolder(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView cityNameView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameView=itemView.findViewById(R.id.tv_city);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the highlight moves: the whole list is redrawn so the previously picked
                    // row is restyled, and nothing is returned to another screen.
                    selectedPosition=getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView footerText;
        public ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            footerText = view.findViewById(R.id.textView);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public interface NotarialItemListener{

    }
}
