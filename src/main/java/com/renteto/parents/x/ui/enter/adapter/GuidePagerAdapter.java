/*
 * Pages a ViewPager over a list of ready-made image views, one per page; a null list gives zero
 * pages.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages of the welcome guide: one prepared image view per page.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final ArrayList<ImageView> pages;

    public GuidePagerAdapter(ArrayList<ImageView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = pages.get(position);
        // A view can have only one parent, so a page still attached elsewhere is detached before
        // being added again.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
