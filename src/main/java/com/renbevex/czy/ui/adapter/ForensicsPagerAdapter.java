/*
 * Pages through a fixed list of ImageViews, using each view itself as the page key.
 * instantiateItem adds the view at a position to the container and returns it, isViewFromObject
 * matches by identity, and destroyItem removes the same view again.
 */
package com.renbevex.czy.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForensicsPagerAdapter extends PagerAdapter {
    public List<ImageView> pages = new ArrayList<>();

    public ForensicsPagerAdapter(List<ImageView> imageViews) {
        // The list is held by reference, replacing the empty default list.
        this.pages = imageViews;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
