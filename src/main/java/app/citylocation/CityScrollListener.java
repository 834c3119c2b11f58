package app.citylocation;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.ui.gps.CityActivity;

/**
 * Loads the next page of cities once scrolling stops, while the adapter says more pages remain.
 */
public class CityScrollListener extends RecyclerView.OnScrollListener {

    private final CityActivity activity;

    public CityScrollListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.adapter.hasMore) {
            activity.page++;
            activity.loadCities();
        }
    }
}
