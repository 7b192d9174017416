/*
 * Callbacks a one-to-one course list screen receives: pages of goods, banners, a new SearchFilter
 * to search with, and the data for its category, course list, fillKeChengFenLeiWindow and
 * fillNianJiWindow pop-up windows.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface OneToOneListView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean isRefresh);

    /**
     * Takes no arguments, unlike refreshOneToOne, which carries the goods.
     */
    void refreshOto();


    void disPlayBanner(List<ListBannerResponse.ResultBean.DataBean> dataBeanList);

    void fillCategoriesWindow(List<CategoryResponse.Result.Level0Category> categories);

    /**
     * Receives plain strings rather than response objects.
     */
    void fillAllOneToOneListWindow(List<String> string);

    /**
     * Takes an untyped List<Object>, so the implementer has to cast each entry.
     */
    void fillKeChengFenLeiWindow(List<Object> fenLeiJsonBeanList);

    void fillNianJiWindow(List<GetOtoBaseDataResponse.Result.Grade> result);

    /**
     * Receives the SearchFilter to search with.
     */
    void refreshOneToOneSearchList(SearchFilter searchFilter);
}
