/*
 * Builds a fixed four-tab comment pager for one goods item. getViewForTab styles each tab label,
 * and getFragmentForPage creates a CommentFragment whose arguments carry the campus and goods ids.
 * On every tab but the first, the arguments also carry a comment level. Tabs and pages share one
 * position order: all, kink, average, violent.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.comment.CommentLevel;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CommentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Both ids are copied unchanged into the arguments of every page.
     */
    private String campusId, goodsId;

    public CommentPagerAdapter(FragmentManager fm, String campusId, String goodsId) {
        super(fm);
        this.campusId = campusId;
        this.goodsId = goodsId;
    }

    @Override
    public int getCount() {
        // This count must stay in step with the four cases in both switches below.
        return 4;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A tab view handed back by the indicator is reused, so every attribute below is set
            // on each call, not only at inflation.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins and padding are raw pixel values, not dp, so their size on screen changes with
        // density.
        layoutParams.topMargin = 30;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.bottomMargin = 30;
        textView.setPadding(5, 0, 5, 0);
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(layoutParams);
        String tabName = "";
        switch (position) {
            case 0:
                tabName = CommentLevel.all.getText();
                // Each level has its own selector background, which changes look with the tab's
                // selected state.
                textView.setBackgroundResource(R.drawable.all_comment_tab_bkg_selector);
                break;
            case 1:
                tabName = CommentLevel.kink.getText();
                textView.setBackgroundResource(R.drawable.kind_comment_tab_bkg_selector);
                break;
            case 2:
                tabName = CommentLevel.average.getText();
                textView.setBackgroundResource(R.drawable.average_comment_tab_bkg_selector);
                break;
            case 3:
                tabName = CommentLevel.violent.getText();
                textView.setBackgroundResource(R.drawable.violent_comment_tab_bkg_selector);
                break;
        }

        textView.setText(tabName);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is made on each call. Any change to these Bundle key strings must be
        // matched wherever the arguments are read.
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAMPUS_ID",campusId);
        bundle.putString("GOODS_ID",goodsId);
        switch (position) {
            // The first tab puts no degree key, so its arguments carry only the two ids.
            case 0:
                //全部
                break;
            case 1:
                // 喜欢
                bundle.putString("degree",CommentLevel.kink.getValue());
                break;
            case 2:
                //一般
                bundle.putString("degree",CommentLevel.average.getValue());
                break;
            case 3:
                //不喜欢
                bundle.putString("degree",CommentLevel.violent.getValue());
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
