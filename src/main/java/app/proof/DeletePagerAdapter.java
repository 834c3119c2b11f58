/*
 * Serves the delete activity's fragments and titles to its pager. Both lists are read by position,
 * so titles needs an entry for every fragment. When a page is built, edit mode is turned off and
 * the nav bar is reset first.
 */
package app.proof;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renbevex.czy.ui.activityproof.DeleteListActivity;

public class DeletePagerAdapter extends FragmentPagerAdapter {
    public final DeleteListActivity activity;

    public DeletePagerAdapter(DeleteListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from the activity's fragment list, which therefore has to be ready
        // before the pager is attached.
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles.get(position);
    }
    /**
     * Resets the nav bar and edit mode each time a page is built, then returns the existing
     * fragment.
     */
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // this reset runs when a page is first built, not on every swipe.
        activity.editMode = false;
        activity.navBar.showLeft();
        activity.navBar.setTitle("删 除 记 录");
        activity.navBar.setRightTitle("编辑 ");
        return activity.fragments.get(position);
    }
}
