/*
 * Loads more evidence as the list scrolls. Each scroll stores the last visible adapter position in
 * activity.currentPage. When scrolling stops with that position on the final item, the activity's
 * handler waits 500 ms and then asks for the next range of items.
 */
package app.proof;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.ui.activityproof.MyEvidenceActivity;

public class EvidenceScrollListener extends RecyclerView.OnScrollListener {
  public final MyEvidenceActivity activity;
  public EvidenceScrollListener(MyEvidenceActivity activity) {
      this.activity = activity;
  }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolled to the last item: load the next page after a short delay.
            if (activity.currentPage + 1 == activity.adapter.getItemCount()) {
                activity.handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // The range starts at the current data size and spans 10 more: with 20
                        // items loaded this asks for 20 to 30.
                        activity.appendPage(activity.adapter.getDataSize(), activity.adapter.getDataSize() + 10);
                    }
                }, 500L);
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The idle check above compares against this value, so it must be refreshed on every
        // scroll.
        activity.currentPage = activity.layoutManager.findLastVisibleItemPosition();
    }
}
