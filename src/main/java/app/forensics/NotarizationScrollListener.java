/*
 * When the form list stops scrolling, loads the next page of forms for NotarizationFormActivity,
 * or tells the adapter that no page is left.
 */
package app.forensics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.ui.activityforensics.NotarizationFormActivity;

public class NotarizationScrollListener extends RecyclerView.OnScrollListener {

    public final NotarizationFormActivity activity;

    public NotarizationScrollListener(NotarizationFormActivity notarizationActivity) {
        this.activity = notarizationActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Pages hold 10 items, and totalPage is one more than the number of full pages: 25
            // items give 3, and 20 give 3 as well. With 25 items, page 2 loads page 3, and page 3
            // stops; fewer than 10 items never load more.
            int totalPage = activity.totalCount / 10 + 1;
            boolean canPullUp = false;
            if (activity.totalCount >= 10) {
                if (totalPage > activity.currentPage) {
                    canPullUp = true;
                }
            }
            // The check runs on every idle state, without looking at the scroll position.
            if (canPullUp) {
                activity.adapter.loading = true;
                activity.currentPage = activity.currentPage + 1;
                activity.loadForms();
            } else {
                // Once no page is left, every idle state calls appendItems with no items and
                // false.
                activity.adapter.appendItems(null, false);
            }
        }
    }
}
