/*
 * Timetable screen contract: mark dates on the calendar around a selected date, list a day's
 * courses, clear the marks, or show an empty-day tip.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface TimeTableView extends BaseView {
    void displayCalendarTimeTableMarks(Date selectDate, ArrayList<Calendar> timeTableMarks);

    void displayChildTimeTable(List<TimeTableResponse.ResultBean.TimeTableCourse> tables);

    void clearMarkedTimeTable();

    void displayEmptyTimeTableTip();
}
