/*
 * Supplies the three tabs of one campus: home page, courses and teachers. getItem creates a fresh
 * fragment for a position and puts the campus id into its arguments under "CAMPUS_ID", which the
 * fragment can read once created. FragmentPagerAdapter calls getItem only when it holds no
 * fragment for that position, so the id given here stays with each page.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.ui.homepage.fragment.CampusCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusTeacherPageFragment;

/**
 * Tabs of the campus detail: home page, courses and teachers of one campus.
 */
public class CampusDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Also fixes the page count: getCount returns its length, 3.
     */
    private static final String[] TITLES = {"校区主页", "课程", "老师"};
    private final String campusId;

    public CampusDetailPagerAdapter(FragmentManager fm, Resources resources, String campusId) {
        super(fm);
        this.campusId = campusId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new CampusHomePageFragment();
                break;
            case 1:
                fragment = new CampusCoursePageFragment();
                break;
            // Every position from 2 up gets the teachers page; with a count of 3 that is only
            // position 2.
            default:
                fragment = new CampusTeacherPageFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putString("CAMPUS_ID", campusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
