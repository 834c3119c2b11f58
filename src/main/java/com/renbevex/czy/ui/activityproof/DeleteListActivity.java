/*
 * Shows three tabbed proof lists, each a DeleteListFragment for file type 6, 5 or 1, in a
 * ViewPager linked to a TabLayout. The nav bar's right button toggles an edit mode. That mode is
 * applied only to the fragment on the current page: its button bar is shown or hidden, its
 * adapter's selection mode is set and every item is unchecked. updateSelectedCount lets callers
 * write the selection count into the left title.
 */
package com.renbevex.czy.ui.activityproof;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.easyforensics.dfa.R;
import com.google.android.material.tabs.TabLayout;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;

import app.proof.DeletePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 证据删除
 */

public class DeleteListActivity extends BaseActivity implements NavBar.ClickRightListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<String> titles;
    public ArrayList<Fragment> fragments;
    public NavBar navBar;
    /**
     * Starts false and is flipped on each right-button tap, so odd-numbered taps enter edit mode.
     */
    public boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_proof_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        navBar = new NavBar(DeleteListActivity.this);
        navBar.setTitle("\u5220 \u9664 \u8bb0 \u5f55");
        navBar.setRightTitle("\u7f16\u8f91 ");
        tabLayout = findViewById(R.id.tblayout_evidence_original);
        viewPager = findViewById(R.id.viewpager_evidence_original);
        // Three titles, added in the same order as the three fragments built below.
        titles = new ArrayList<>();
        titles.add("\u8bc1\u636e");
        titles.add("\u51fa\u8bc1");
        titles.add("\u516c\u8bc1");
        for (int i = 0; i < titles.size(); i++) {
            fragments = new ArrayList<>();
            fragments.add(new DeleteListFragment(6));
            fragments.add(new DeleteListFragment(5));
            fragments.add(new DeleteListFragment(1));
        }
        // After a rotation the pager shows the pages the system restored, under FragmentPagerAdapter's
        // tags, so the list takes those in place of the new ones.
        for (int i = 0; i < fragments.size(); i++) {
            // The tag pattern is "android:switcher:" + pager id + ":" + position, so index i here
            // matches page i.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_evidence_original + ":" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            //给tablayout添加标题
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        DeletePagerAdapter adapter = new DeletePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Links the two widgets both ways, so picking a tab moves the pager and swiping moves the
        // tab indicator.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onClick() {
        // The left text starts at a zero count, which updateSelectedCount replaces as items are
        // picked.
        editMode = !editMode;
        if (editMode) {
            navBar.setTitle(" ");
            navBar.setLeftTitle("\u5df2\u9009\u62e90\u9879");
            navBar.setRightTitle("\u53d6\u6d88 ");
        } else {
            navBar.showLeft();
            navBar.setTitle("\u5220 \u9664 \u8bb0 \u5f55");
            navBar.setRightTitle("\u7f16\u8f91 ");
        }

        // Only the page on screen changes; the other fragments keep their earlier mode. The cast
        // needs every entry to be a DeleteListFragment, and buttonLayout and adapter exist only
        // after that page's onCreateView has run.
        DeleteListFragment fragment = (DeleteListFragment) fragments.get(viewPager.getCurrentItem());
        if (editMode) {
            fragment.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.buttonLayout.setVisibility(View.GONE);
        }
        fragment.adapter.selectionMode = editMode;
        // Checks are cleared both on entering and on leaving edit mode, so each edit session
        // starts with nothing selected.
        if (fragment.adapter.proofs != null) {
            for (int i = 0; i < fragment.adapter.proofs.size(); i++) {
                fragment.adapter.proofs.get(i).setChecked(false);
            }
        }

        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Example: a count of 3 puts 3 between the fixed prefix and suffix of the left title.
     */
    public void updateSelectedCount(int count) {
        navBar.setLeftTitle("\u5df2\u9009\u62e9" + count + "\u9879");
    }

}
