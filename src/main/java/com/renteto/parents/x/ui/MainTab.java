package com.renteto.parents.x.ui;

/**
 * The tabs of the main screen, in the order of its bottom bar.
 */
public enum MainTab {
    HOME, CATEGORY, TIMETABLE, MALL, MESSAGE, MINE,
    /** the allied-school shell's service tab */
    SERVICE
}
