/*
 * Callbacks a campus search screen receives: refreshed course and teacher lists for a
 * SearchFilter, plus the full teacher response for its window.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CampusSearchView extends BaseView {
    void refreshCourseSearchList(SearchFilter searchFilter);

    void refreshTeacherSearchList(SearchFilter searchFilter);

    void fillAllTeacherListWindow(GoodsTeacherListResponse goodsTeacherListResponse);
}
