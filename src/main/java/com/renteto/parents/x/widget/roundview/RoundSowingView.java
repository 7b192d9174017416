/*
 * Cuts a list into pages of `number` items, shows each page in a ViewPager and draws one dot per
 * page along the bottom, with the current page's dot darker. init does the split, resets the
 * adapter and rebuilds the dots, and the pager's page-change listener recolours the dots as the
 * user swipes. Pages are inflated from gridLayout only when the pager asks for them, and each one
 * is passed with its item sublist to both callback methods. setNumber and setGridView must be
 * called before init, because the split and the inflation read them.
 */
package com.renteto.parents.x.widget.roundview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of `number` items (two rows each) and shows them in a pager with dots
 * under it. Every page is inflated from the grid layout and handed to the callback to bind.
 */
public class RoundSowingView extends FrameLayout {
    /**
     * The pager fills the frame, and the indicator row lies over its bottom edge.
     */
    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Holds one copied sublist per page; both the adapter's count and the number of dots follow
     * its size.
     */
    private final List<List> pages = new ArrayList<>();
    private int number;
    private int gridLayout;
    private boolean indicatorVisible = true;
    private DynamicScoreCallback callback;

    public RoundSowingView(Context context) {
        this(context, null);
    }

    public RoundSowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * buildDots also reads this flag and hides the dots again when there is only one page.
     */
    public void setIndicatorVisibile(boolean visible) {
        this.indicatorVisible = visible;
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setiDynamicSore(DynamicScoreCallback callback) {
        this.callback = callback;
    }

    public RoundSowingView setGridView(int layoutRes) {
        this.gridLayout = layoutRes;
        return this;
    }

    /**
     * Items per row: half a page.
     */
    public void setNumColumns(GridView gridView) {
        // Half of number, at least 1: number 8 gives 4 columns and number 1 gives 1.
        gridView.setNumColumns(Math.max(1, number / 2));
    }

    public void init(List data) {
        pages.clear();
        // A number of 0 or less puts the whole list on one page; max(1, ...) keeps the step
        // positive.
        int size = number <= 0 ? Math.max(1, data.size()) : number;
        for (int i = 0; i < data.size(); i += size) {
            // Example: 10 items with number 4 give pages of 4, 4 and 2. Copying each sublist keeps
            // the pages apart from later changes to data.
            pages.add(new ArrayList<Object>(data.subList(i, Math.min(data.size(), i + size))));
        }
        // Setting the adapter again makes the pager rebuild its pages from the new list.
        pager.setAdapter(adapter);
        buildDots();
    }

    private void buildDots() {
        indicator.removeAllViews();
        // Dots are 6dp across, with half a dot of space on each side and a full dot above and
        // below.
        int dot = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(view, lp);
        }
        indicator.setVisibility(indicatorVisible && pages.size() > 1 ? VISIBLE : GONE);
        // Colours the dots for the pager's current page right away, because no page-change event
        // arrives for it.
        markDot(pager.getCurrentItem());
    }

    private void markDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own oval drawable so that its colour can differ from the others.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            indicator.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without being attached, so the callback binds it first;
            // container.addView then attaches it.
            View page = LayoutInflater.from(getContext()).inflate(gridLayout, container, false);
            if (callback != null) {
                callback.onBindPage(page, position, pages.get(position));
                callback.onGridItemBind(page, position, pages.get(position));
            }
            container.addView(page);
            // The view itself is the page key, which matches the identity check in
            // isViewFromObject.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
