package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface ShopCarDetailView extends BaseView {
    void refreshShopCarDetails(List<ShopCarDetailResponse.ResultBean> shopCarList);

    void displayErrorPage();

    void editShopCarState(EditShopCarStateResponse response);

    /**
     * A rejected verification carries the server's error code and its response.
     */
    void subOrderVerifyError(String errorCode, OrderVerificationResponse orderVerificationResponse);

    /**
     * On success the parent id and the cart ids that were verified come back.
     */
    void subOrderVerifySuccess(String parentId, List<String> cartIds);
}
