/*
 * Supplies the two-page tab pager that pairs a course-list page with a received-reviews page. The
 * indicator library calls getViewForTab to label each tab and getFragmentForPage to build each
 * page. Both methods switch on the same positions 0 and 1, which getCount fixes at two.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ChildCoursesFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class ChildCoursesPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Package-private references to the tab views most recently labelled for positions 0 and 1;
     * getViewForTab reassigns them each time a tab is rebound.
     */
    TextView myCoursesTab, commentsTab;

    public ChildCoursesPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The indicator may hand back an earlier tab view to reuse, so the layout is inflated only
        // when none is supplied; the cast below assumes the indicator_tab layout's root is a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // setPadding takes pixels, so each tab gets 20 px on the left and right whatever the
        // screen density.
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                myCoursesTab = textView;
                textView.setText("我的课程");
                break;
            case 1:
                commentsTab = textView;
                textView.setText("收到评价");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Positions outside 0 and 1 fall through the switch and return null; the pager never asks
        // for them, because getCount is 2.
        BaseMvpLazyFragment fragment = null;
        switch (position) {
            case 0:
                // The course page is built through its factory with both arguments null, while the
                // reviews page below is built with its no-argument constructor.
                fragment = ChildCoursesFragment.newInstance(null, null);
                break;
            case 1:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }
}
