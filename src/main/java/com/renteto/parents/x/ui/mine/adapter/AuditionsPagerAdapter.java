/*
 * Supplies four tabs whose titles and status filters sit in parallel arrays, index for index; each
 * page is a new AuditionsFragment given its status under AUDITIONS_STATUS.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.AuditionsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Tabs of the parent's auditions: all of them, then those waiting, done and cancelled (the
 * status each page asks for).
 */
public class AuditionsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待试听", "已试听", "已取消"};
    /**
     * Index 0 is null, meaning no status filter; tab 2 (已试听) passes "2".
     */
    private static final String[] STATUSES = {null, "1", "2", "3"};

    public AuditionsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses the tab view when one is given; the layout's root must be a TextView, since it is
        // cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // The padding is in raw pixels, 20 on each side.
        textView.setPadding(20, 0, 20, 0);
        textView.setText(TITLES[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment on every call; the argument bundle carries the only per-page state.
        AuditionsFragment fragment = new AuditionsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("AUDITIONS_STATUS", STATUSES[position]);
        fragment.setArguments(arguments);
        return fragment;
    }
}
