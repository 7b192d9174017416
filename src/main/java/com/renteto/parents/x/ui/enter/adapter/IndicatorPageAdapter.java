/*
 * Adapter for an IndicatorViewPager over image resource ids. Each tab is a dot image using the dot
 * selector, and each page shows the image for its position stretched to fill the screen. Only the
 * last page gets a click listener, which calls onFinish; other pages have theirs cleared.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * First-run pages: one full-screen image per page and a dot per tab; a tap on the last page
 * finishes the tour.
 */
public class IndicatorPageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * One entry per page and per dot; its length is the page count.
     */
    private final Integer[] imageIds;
    private final OnFinishListener onFinishListener;

    public IndicatorPageAdapter(Integer[] imageIds, OnFinishListener onFinishListener) {
        this.imageIds = imageIds;
        this.onFinishListener = onFinishListener;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Dots are created once and reused as is, since they carry no per-position data.
        if (convertView == null) {
            ImageView dot = new ImageView(container.getContext());
            dot.setImageResource(R.drawable.dotselector);
            dot.setPadding(10, 0, 10, 0);
            convertView = dot;
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // A recycled view is reused only if it is an ImageView.
        ImageView page = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setImageResource(imageIds[position]);
        // With 4 images only position 3 finishes the tour.
        if (position == imageIds.length - 1) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                }
            });
        } else {
            // Cleared because a reused view may still carry the finish listener from the last
            // page.
            page.setOnClickListener(null);
        }
        return page;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
