package com.renteto.parents.x.ui.homepage.entity;

import com.renteto.parents.x.ui.MainTab;

/**
 * The shortcuts of the fast entry menu of the detail screens: a label and the main tab it opens.
 */
public class FastEntry {
    public static final FastEntry DEFAULT = new FastEntry();

    public final String[] labels = {"首页", "课表", "我的"};
    public final MainTab[] tabs = {MainTab.HOME, MainTab.TIMETABLE, MainTab.MINE};
}
