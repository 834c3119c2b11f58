/*
 * Resets the proof list screen whenever another tab is selected. The nav bar goes back to its
 * title and edit label, select mode ends, and the activity stores the new tab index. The fragment
 * on that tab also leaves edit mode.
 */
package app.proof;

import androidx.viewpager.widget.ViewPager;

import com.renbevex.czy.ui.activityproof.ProofListActivity;

public class ProofPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProofListActivity activity;

    public ProofPageChangeListener(ProofListActivity activity) {
        this.activity = activity;
    }

    /**
     * The pager's scroll callbacks do nothing, so only page selection changes state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.navBar.showLeft();
        activity.navBar.setTitle("我 的 证 据");
        activity.navBar.setRightTitle("编辑 ");
        activity.selectMode = false;
        // This stored tab index lets the activity find the current fragment later.
        activity.selectedTab = position;
        activity.fragments.get(position).setEditMode(false, false);
    }
}
