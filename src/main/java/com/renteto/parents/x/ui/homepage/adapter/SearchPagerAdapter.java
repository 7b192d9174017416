/*
 * Supplies the three tabs of the search results pager. Tab labels come from getViewForTab, and
 * page fragments come from getFragmentForPage, both keyed by positions 0 to 2. The first two pages
 * get a search filter preset from SearchFilter.Builder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CourseSearchFragment;
import com.renteto.parents.x.ui.homepage.fragment.OtoSearchFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Desc : 搜索结果页的页面适配器
 */

public class SearchPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * These keep the tab views most recently labelled for positions 0, 1 and 2.
     */
    TextView courseTab, vipTab, artTab;

    public SearchPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // An existing tab view is relabelled instead of being inflated again. The layout's root
        // must be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // Horizontal padding is 20 px on each side, in raw pixels.
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                courseTab = textView;
                textView.setText("班课课程");
                break;
            case 1:
                vipTab = textView;
                textView.setText("VIP个性化辅导");
                break;
            case 2:
                artTab = textView;
                textView.setText("艺体课");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Positions outside 0 to 2 return null; the pager never requests them, because getCount is
        // 3.
        BaseMvpLazyFragment fragment = null;
        switch (position) {
            case 0:
                // Each search page gets a filter prepared by the builder for its kind: forCourse
                // for page 0 and forOneToOne for page 1.
                fragment = CourseSearchFragment.newInstance(new SearchFilter.Builder().forCourse());
                break;
            case 1:
                fragment = OtoSearchFragment.newInstance(new SearchFilter.Builder().forOneToOne());
                break;
            case 2:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }
}
