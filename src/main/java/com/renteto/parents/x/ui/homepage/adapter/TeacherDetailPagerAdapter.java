/*
 * Builds the tabs of a teacher detail pager. Every tab fragment gets the same arguments, the
 * teacher id and the campus id. The tab count decides whether the comments tab exists: with
 * showComments false, only positions 0 and 1 are asked for.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.ui.homepage.fragment.TeacherCommentPageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;

/**
 * Tabs of the teacher detail: introduction, courses (of the given campus) and, when shown,
 * the parents' comments.
 */
public class TeacherDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles in tab order: introduction, courses, comments; getPageTitle looks them up by
     * position.
     */
    private static final String[] TITLES = {"老师介绍", "课程", "评价"};
    private final String teacherId;
    private final String campusId;
    private final boolean showComments;

    public TeacherDetailPagerAdapter(FragmentManager fm, Resources resources, String teacherId, String campusId, boolean showComments) {
        super(fm);
        this.teacherId = teacherId;
        this.campusId = campusId;
        this.showComments = showComments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new TeacherIntroduceFragment();
                break;
            case 1:
                fragment = new TeacherCoursePageFragment();
                break;
            // Position 2 and any position past it produce the comments page.
            default:
                fragment = new TeacherCommentPageFragment();
                break;
        }
        Bundle args = new Bundle();
        // Keys under which the fragments find their ids; all three fragments receive both.
        args.putString("TEACHER_ID", teacherId);
        args.putString("CAMPUS_ID", campusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Three tabs with comments and two without; with showComments false the count is 3 - 1 =
        // 2.
        return showComments ? TITLES.length : TITLES.length - 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
