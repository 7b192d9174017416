/*
 * Drives a two-tab pager: tab 0 holds the comments teachers wrote and tab 1 the parent's own
 * comments. The adapter remembers the two tab text views as they are bound and the two counts as
 * they are reported, and showTitles joins them. The counts may therefore arrive before or after
 * the tabs are drawn, and the titles still end up right.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ParentCommentsFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Two tabs: the teachers' comments on the children at 0 and the parent's own comments at 1; each
 * title shows its count once it is known.
 */
public class EvaluationsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private TextView teacherCommentsTab;
    private TextView parentCommentsTab;
    /**
     * -1 means the count is not known yet; title then shows the bare label.
     */
    private int teacherComments = -1;
    private int parentComments = -1;

    public EvaluationsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setPadding(20, 0, 20, 0);
        if (position == 0) {
            teacherCommentsTab = textView;
        } else {
            parentCommentsTab = textView;
        }
        showTitles();
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return position == 0 ? new TeacherCommentsFragment() : new ParentCommentsFragment();
    }

    /** The numbers of comments received from teachers and written by the parent. */
    public void updateCommentsAmount(int teacherComments, int parentComments) {
        this.teacherComments = teacherComments;
        this.parentComments = parentComments;
        showTitles();
    }

    private void showTitles() {
        if (teacherCommentsTab != null) {
            teacherCommentsTab.setText(title("收到的点评", teacherComments));
        }
        if (parentCommentsTab != null) {
            parentCommentsTab.setText(title("我的评价", parentComments));
        }
    }

    private static String title(String label, int count) {
        // For example, count 3 gives label(3) and count 0 gives label(0); only a negative count
        // leaves the label bare.
        return count < 0 ? label : label + "(" + count + ")";
    }
}
