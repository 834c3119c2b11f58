/*
 * When the list stops scrolling, loads the next page of proofs or tells the adapter that there is
 * nothing more to load.
 */
package app.proof;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevex.czy.ui.activityproof.ProofListFragment;

/** Scroll to load more listener
 * 滑动预加载监听 */
public class ProofListScrollListener extends RecyclerView.OnScrollListener {

    public final ProofListFragment fragment;

    public ProofListScrollListener(ProofListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Quantities with each page of 10
            // 数量 每页10条
            if (fragment.total >= 10 && (((fragment.total/10)+1) > fragment.page)) {
                fragment.adapter.loadingMore = true;
                fragment.page += 1;
                fragment.loadProofs();
            } else {
                fragment.adapter.appendProofs(null, false);
            }
        }
    }
}
