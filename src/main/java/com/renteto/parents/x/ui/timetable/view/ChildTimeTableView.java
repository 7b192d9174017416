/*
 * Screen contract for a child's timetable, asked to show the schedule for one chosen date.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.Date;

/**
 * Description:child's time table
 */
public interface ChildTimeTableView extends BaseView {

    void displaySelectedDateTimeTable(Date selectDate);
}
