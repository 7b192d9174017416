/*
 * View contract for a course package list: show the list or an empty page, show an error message,
 * or report a cart-add result tied to a list position.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CoursePackageView extends BaseView {
    void refreshCoursePackageList(GoodsPackagesListResponse response);

    void displayEmptyPage();

    void addShopCarState(AddShopCarStateResponse addShopCarStateResponse, int position);

    void displayErrorPage(String msg);
}
