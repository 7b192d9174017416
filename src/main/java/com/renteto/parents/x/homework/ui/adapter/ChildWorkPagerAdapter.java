/*
 * Supplies the tabs of the homework pager: one indicator tab per label, and for each page a new
 * ChildWorkFragment told its work type through the "WORKTYPE" argument. The tab count comes from
 * the label array, so the number of labels also sets how many pages and work types there are.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.fragment.ChildWorkFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The four homework tabs; page i lists the work of type i + 1 ("1" to do, "2" submitted,
 * "3" commented, "4" not done).
 */
public class ChildWorkPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private static final String[] TABS = {"待完成", "已提交", "已点评", "未完成"};

    public ChildWorkPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A tab view is inflated only when the indicator offers none to reuse. The cast below
            // needs the root of indicator_tab to be a TextView.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        ((TextView) convertView).setText(TABS[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        ChildWorkFragment fragment = new ChildWorkFragment();
        Bundle args = new Bundle();
        // Work types are 1-based strings, so page 0 gets "1" and page 3 gets "4".
        args.putString("WORKTYPE", String.valueOf(position + 1));
        fragment.setArguments(args);
        return fragment;
    }
}
