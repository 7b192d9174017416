/*
 * Callbacks a campus teacher page receives: teachers to show, the end of a refresh, and which of
 * the error, empty or no-more states to display.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusTeacherPageView extends BaseView {
    void fillTeachers(List<TeachersResponse.Result.Teacher> teachers);

    void onRefreshCompleted();

    void displayErrorPage();

    void displayEmptyPage();

    void displayNoMoreTip();
}
