/*
 * Builds a tab strip with one tab per child, and for each tab a page that lists that child's
 * courses filtered by one status string fixed at construction. The child list is copied once in
 * the constructor, so tab position i always pairs the name of child i with the courses of child i.
 * Later changes to the caller's list do not reach the adapter.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ChildCoursesFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per child, named after the child, showing that child's courses of the given status.
 */
public class ChildTimetablePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Private copy taken in the constructor; a null argument leaves it empty, which gives zero
     * tabs.
     */
    private final List<StudentsResponse.Student> students = new ArrayList<>();
    private final String courseStatus;

    public ChildTimetablePagerAdapter(FragmentManager fragmentManager, List<StudentsResponse.Student> students, String courseStatus) {
        super(fragmentManager);
        this.courseStatus = courseStatus;
        if (students != null) {
            this.students.addAll(students);
        }
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // Padding is in pixels, 20 left and right, and is set on every bind so a reused tab view
        // gets it too.
        textView.setPadding(20, 0, 20, 0);
        textView.setText(students.get(position).name);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment on each call, keyed by the child's id; every page gets the same
        // courseStatus.
        return ChildCoursesFragment.newInstance(students.get(position).id, courseStatus);
    }
}
