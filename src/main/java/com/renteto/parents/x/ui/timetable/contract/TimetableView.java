package com.renteto.parents.x.ui.timetable.contract;

import com.renteto.parents.x.ui.timetable.entity.CourseInfo;

import java.util.List;

/**
 * Screen contract that a timetable presenter drives.
 */
public interface TimetableView {

    void showProgress(boolean requestAllData);

    void showLessonInfo(int lessonsCount, String campusName, double finalPrice);

    void showMessage(String content);

    void showToast(String s);

    void showCampusName(String firstCampusName);

    void showCampusNames(List<String> campusNames);

    void showLoading();

    /**
     * The course list and the selected dates are passed together, so one render covers both.
     */
    void showLessonPlans(List<CourseInfo> courseInfos, List<String> selectedDatesList);

    void setSubmitEnabled(boolean enabled);

    void showStartDate(String text);
}
