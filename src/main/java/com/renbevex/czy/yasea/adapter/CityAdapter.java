/*
 * Backs a paged, single-choice city list: each CityModel.CityBean name is a row, and one footer
 * row after them reports whether more pages follow. The caller passes the first page and hasMore
 * to the constructor and later pages through updateCities, which appends to the same list and
 * redraws everything. getItemCount and getItemViewType mark the last position as the footer,
 * onCreateViewHolder picks the layout by that type, and onBindViewHolder styles rows against
 * selectedPosition. Tapping a row ends the hosting Activity with the picked city's uuid and name,
 * so context must be an Activity.
 */
package com.renbevex.czy.yasea.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.CityModel;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public List<CityModel.CityBean> cities;
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first city is highlighted
     * before any tap.
     */
    public int selectedPosition;
    /**
     * View type of the footer; rows use 0, and onCreateViewHolder treats any type other than 0 as
     * a footer.
     */
    public int footerViewType=1;
    /**
     * Threshold for showing the footer; it is compared with getItemCount, which includes the
     * footer itself.
     */
    public int pageSize=10;
    public boolean hasMore=true;
    public CityItemListener listener;

    public CityAdapter(Context context, List<CityModel.CityBean> cities, boolean hasMore) {
        this.context = context;
        this.cities = cities;
        this.hasMore=hasMore;
    }

    /**
     * Appends a non-null page, the last one too; a null argument replaces the list, so getItemCount
     * returns 0 and the footer goes.
     */
    public void updateCities(List<CityModel.CityBean> cities, boolean hasMore) {
        if(cities!=null){
            // Appends to the list held since the constructor, so that list object is changed in
            // place.
            this.cities.addAll(cities);
        }else{
            this.cities=cities;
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
        // With 3 cities the count is 4, so position 3 is the footer and positions 0 to 2 are rows.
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
            // Highlight depends on selectedPosition alone; a tap calls notifyDataSetChanged, so
            // the visible rows re-run this check and the previously picked row loses its
            // highlight.
            if(((ItemViewHolder)holder).getAdapterPosition()==selectedPosition){
                ((ItemViewHolder)holder).cityNameView.setBackground(context.getDrawable(R.drawable.bg_city_selected));
                ((ItemViewHolder)holder).cityNameView.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                ((ItemViewHolder)holder).cityNameView.setBackground(context.getDrawable(R.drawable.bg_city_unselect));
                ((ItemViewHolder)holder).cityNameView.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
            }
        }else if(holder instanceof FooterViewHolder){
            // getItemCount counts the footer, so 9 cities give 10 and the footer shows, while 5
            // cities give 6 and the footer is hidden.
            if(getItemCount()<pageSize){
                ((FooterViewHolder)holder).footerText.setVisibility(View.GONE);
                ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
            }else{
                ((FooterViewHolder)holder).footerText.setVisibility(View.VISIBLE);
                ((FooterViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
                // With pageSize 10 this branch needs at least 9 cities, so the size checks below
                // only decide anything when pageSize is 1 or less.
                if(hasMore){
                    if(cities.size()>0){
                        ((FooterViewHolder)holder).footerText.setText("正在加载更多...");
                    }
                }else{
                    // The end-of-list text replaces the loading text and the spinner is hidden,
                    // while the text itself stays visible.
                    if(cities.size()>0){
                        ((FooterViewHolder)holder).footerText.setText("没有更多数据了");
                        ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 is a city row; every other type, including footerViewType, gets the footer
        // layout.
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
                    // The position is read at tap time rather than captured at bind time, so it
                    // reflects the row's current place in the adapter.
                    selectedPosition=getAdapterPosition();
                    // The redraw is requested before finishing; "uuid" and "name" are the extra
                    // keys the caller must read, and 104 goes to setResult as the result code.
                    notifyDataSetChanged();
                    // The picked city goes back to the screen that asked for it (request 104).
                    Intent data=new Intent().putExtra("uuid",cities.get(selectedPosition).getUuid()).putExtra("name",cities.get(selectedPosition).getName());
                    ((Activity)context).setResult(104,data);
                    ((Activity)context).finish();
                }
            });
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView footerText;
        public ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            // Both ids must exist in item_footer, because onBindViewHolder calls setVisibility on
            // these fields without null checks.
            footerText = view.findViewById(R.id.textView);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public interface CityItemListener{

    }
}
