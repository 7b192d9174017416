package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Refreshable view for the campus list, its banner and its region and category filter windows.
 */
public interface CampusListView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void refreshCampus(List<SearchCampusResponse.Result.Campus> campuses, boolean isRefresh);

    void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> dataBeanList);

    /**
     * Receives the filter a new campus search should run with.
     */
    void refreshCampusSearchList(SearchFilter searchFilter);

    void fillRegionWindow(SearchRegionResponse.Result result);

    void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories);
}
