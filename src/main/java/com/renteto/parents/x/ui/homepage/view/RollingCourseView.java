package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Refreshable rolling course list with category and region filter windows.
 */
public interface RollingCourseView extends BaseRefreshableView {

    void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories);

    void fillRegionWindow(SearchRegionResponse.Result result);

    /**
     * Fills the campus list of the region window that fillRegionWindow built, with the campuses
     * of the picked district.
     */
    void fillCampusCourseListEasy(SearchRegionResponse.Result result);

    void refreshRollingSearchList(SearchFilter searchFilter);

    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void refreshRollingCourse(List<RollingCourseListResponse.ResultBean.RollingCourse> rollingCourses, boolean isRefresh);

}
