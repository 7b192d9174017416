/*
 * Attendance details screen contract, fed the full details response or told to show its error
 * page.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Description: 考勤详情页
 */
public interface IAttendanceDetailsView extends BaseView {
    void refreshAttendanceDetails(AttendanceDetailsResponse response);

    void displayErrorPage();
}
