package app.forensics;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.ui.activityforensics.NotarialActivity;

/**
 * Loads the next page of the notarial list once scrolling stops at its end.
 */
public class NotarialScrollListener extends RecyclerView.OnScrollListener {

    private final NotarialActivity activity;

    public NotarialScrollListener(NotarialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only at the end of the list, and not while a page is still on its way.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !activity.adapter.loading && !recyclerView.canScrollVertically(1)) {
            // Pages hold 10 items; with totalCount 25, 25 / 10 + 1 = 3, so pages continue while
            // pageIndex is below 3. Fewer than 10 items never page.
            if (activity.totalCount >= 10 && activity.totalCount / 10 + 1 > activity.pageIndex) {
                // 正在加载
                activity.adapter.loading = true;
                activity.pageIndex++;
                NotarialActivity.requestNotarialList(activity);
            } else {
                activity.adapter.setData(null, false);
            }
        }
    }
}
