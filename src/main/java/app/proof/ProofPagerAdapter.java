/*
 * Serves the proof list activity's fragments and tab titles to its pager, both read by position.
 * Before returning a fragment it resets the nav bar.
 */
package app.proof;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renbevex.czy.ui.activityproof.ProofListActivity;

public class ProofPagerAdapter extends FragmentPagerAdapter {
    public final ProofListActivity activity;

    public ProofPagerAdapter(ProofListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles is indexed by the same positions as fragments, so it needs at least as many
        // entries.
        return activity.tabTitles.get(position);
    }
    @Override
    public Fragment getItem(int position) {
        // getItem runs when a page's fragment is first created, so the nav bar reset happens only
        // then.
        activity.navBar.showLeft();
        activity.navBar.setTitle("我 的 证 据");
        activity.navBar.setRightTitle("编辑 ");
        return activity.fragments.get(position);
    }
}
