package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Teacher list screen with banner and filter windows. Its teacher callbacks share signatures with
 * SearchListView and TeacherSearchListView.
 */
public interface TeacherListView extends BaseRefreshableView {

    void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> bannerList);

    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void refreshTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean isRefresh);

    void refreshTeacherCounter(int num);

    //填充默认地址栏目
    void fillRegionWindow(SearchRegionResponse.Result result);
    /**
     * Fills the teacher-specific region window, separate from the default region window above.
     */
    void fillTeacherRegionWindow(SearchRegionResponse.Result result);


    // Fills the teacher region window's campus list with the campuses of the picked district
    void fillTeacherRegionCampusList(SearchRegionResponse.Result result);

    //填充课程列表窗口
    void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> result);

    //填充年级
    void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> result);

    //刷新老师分类列表
    void refreshTeacherSearchList(SearchFilter filter);

}
