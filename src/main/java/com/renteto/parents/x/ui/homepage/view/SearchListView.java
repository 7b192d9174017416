package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Contract for the search result screen, which switches between course, teacher, one-to-one and
 * campus lists. The fill methods populate the filter windows. Each refresh method reloads one list
 * with the given SearchFilter, so a filter change must go to the refresh method of the matching
 * list.
 */
public interface SearchListView extends BaseView {
    //填充所有地址栏目
    public void fillRegionWindow(SearchRegionResponse.Result result);

    //填充所有老师地址栏目
    public void fillTeacherRegionWindow(SearchRegionResponse.Result result);

    // Fills the teacher region window's campus list with the campuses of the picked district
    public void fillTeacherRegionCampusList(SearchRegionResponse.Result result);

    // Fills the region window's campus list with the campuses of the picked district
    public void fillCampusCourseListEasy(SearchRegionResponse.Result result);

    // Fills the one-to-one teaching mode window
    public void fillAllOneToOneListWindow(List<String> teachingModes);

    //填充所有的老师列表窗口
    public void fillAllTeacherListWindow(GoodsTeacherListResponse result);

    //填充课程列表窗口
    public void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> result);

    //填充年级
    public void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> result);

    //填充类别
    public void fillKeChengFenLeiWindow(List<Object> list);

    //刷新课程分类列表
    void refreshCourseSearchList(SearchFilter filter);

    //刷新老师分类列表
    void refreshTeacherSearchList(SearchFilter filter);

    //刷新1对1分类列表
    void refreshOneToOneSearchList(SearchFilter filter);

    //刷新门店分类列表
    void refreshCampusSearchList(SearchFilter filter);

}
