// Stand-in for the shizhefei ViewPagerIndicator (not served by Maven Central): ties a row of tabs
// (FixedIndicatorView or ScrollIndicatorView) to a ViewPager. One adapter gives both the tab views
// and the pages; selecting a tab turns the pager and turning the pager selects the tab.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class IndicatorViewPager {

    private final FixedIndicatorView tabs;
    private final ScrollIndicatorView scroller;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener pageChangeListener;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this(indicator.tabs, indicator, viewPager);
    }

    public IndicatorViewPager(FixedIndicatorView indicator, ViewPager viewPager) {
        this(indicator, null, viewPager);
    }

    private IndicatorViewPager(FixedIndicatorView tabs, ScrollIndicatorView scroller, ViewPager viewPager) {
        this.tabs = tabs;
        this.scroller = scroller;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        tabs.setTabs(adapter, this);
        viewPager.setAdapter(adapter.getPagerAdapter());
        select(viewPager.getCurrentItem());
    }

    public void setIndicatorOnTransitionListener(OnTransitionTextListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Package-private here and without an animation flag, unlike the library's IndicatorViewPager,
     * which offers a public setCurrentItem(int, boolean).
     */
    void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        // setCurrentItem reports no change for the page already shown.
        select(position);
    }

    private void select(int position) {
        int previous = tabs.getSelected();
        if (previous == position) {
            return;
        }
        if (scroller != null) {
            scroller.select(position);
        } else {
            tabs.select(position);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onIndicatorPageChange(previous, position);
        }
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** What IndicatorViewPager needs from an adapter: the tabs and the pager's own adapter. */
    public interface IndicatorPagerAdapter {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);

        PagerAdapter getPagerAdapter();
    }

    /** Pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    /** Pages are views. */
    public abstract static class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }
}
