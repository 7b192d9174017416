package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface ChildCoursesView extends BaseRefreshableView {
    /**
     * hasContent travels with the list rather than being read from its size.
     */
    void fillCourses(List<StudentCourseResponse.Result.CourseDetail> detailList, boolean hasContent);

    /**
     * Identifies the course by id alone, with no detail object.
     */
    void refreshCourseCommentStatus(String courseId);

    void refreshCourse();
}
