package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface ChildCoursesView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void fillCourses(List<StudentCourseResponse.Result.CourseDetail> detailList, boolean isRefresh);

    /**
     * Marks as commented the courses of the order with this id, with no detail object.
     */
    void refreshCourseCommentStatus(String orderId);

    void refreshCourse();
}
