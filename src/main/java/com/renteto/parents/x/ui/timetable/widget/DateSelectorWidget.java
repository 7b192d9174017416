package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;

/**
 * The date selector of the timetable screens: a calendar above the lessons of the selected date.
 */
public class DateSelectorWidget {

    /**
     * A screen under the date selector; it names the list that scrolls once the calendar is
     * scrolled away.
     */
    public interface OnDateSelectedListener {
        View getScrollableView();
    }
}
