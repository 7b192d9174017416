/*
 * Supplies the two-tab pager for live-stream lists, one tab for streams that are online and one
 * for streams that have finished. getViewForTab labels the tab views and keeps references to them.
 * getFragmentForPage builds each page fragment and passes it a WORKTYPE argument, which tells the
 * two pages apart.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.fragment.OnLineLiveStreamFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class LiveStreamPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * These hold the tab views most recently labelled for positions 0 and 1; each call to
     * getViewForTab replaces them.
     */
    TextView onlineTab;
    TextView finishedTab;
    /**
     * This is overwritten with a new Bundle every time a page is built, so it holds only the last
     * page's arguments.
     */
    private Bundle arguments;

    public LiveStreamPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A supplied tab view is reused as is; only a missing one is inflated. The layout's root
        // must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                onlineTab = textView;
                textView.setText("在线直播");
                break;
            case 1:
                finishedTab = textView;
                textView.setText("结束直播");
                break;

        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Positions other than 0 and 1 return null; the pager never asks for them, because
        // getCount is 2.
        BaseMvpLazyFragment fragment = null;
        switch (position) {
            case 0:
                OnLineLiveStreamFragment onlineFragment = new OnLineLiveStreamFragment();
                fragment = onlineFragment;
                arguments = new Bundle();
                // The online page receives WORKTYPE "1" and the finished page receives "2". Each
                // fragment gets its own Bundle, so building one page does not change the other's
                // arguments.
                arguments.putString("WORKTYPE", "1");
                onlineFragment.setArguments(arguments);
                break;
            case 1:
                FinishLiveStreamFragment finishedFragment = new FinishLiveStreamFragment();
                fragment = finishedFragment;
                arguments = new Bundle();
                arguments.putString("WORKTYPE", "2");
                finishedFragment.setArguments(arguments);
                break;
        }
        return fragment;
    }
}
