/*
 * Callbacks a course list screen receives: pages of goods with their total, banners, a new
 * SearchFilter to search with, and the data for its region, category, teacher and fillNianJiWindow
 * pop-up windows.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface CourseListView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void refreshGoods(List<GoodsResponse.Result.Goods> goods, boolean isRefresh);

    /**
     * Receives the total as an int, apart from the pages of goods that refreshGoods delivers.
     */
    void refreshGoodsCounter(int total);

    void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> dataBeanList);

    void refreshCourseSearchList(SearchFilter searchFilter);

    /**
     * Takes the result part of SearchRegionResponse; fillCampusCourseListEasy takes the same type.
     */
    void fillRegionWindow(SearchRegionResponse.Result result);

    void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories);

    void fillCampusCourseListEasy(SearchRegionResponse.Result result);

    /**
     * Unlike the other window fills, takes the whole response rather than its result part.
     */
    void fillAllTeacherListWindow(GoodsTeacherListResponse goodsTeacherListResponse);

    void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> result);
}
