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
     * Both outcomes carry the selected package numbers as one string.
     */
    void subOrderVerifyError(String selectedPackageNumbers, OrderVerificationResponse orderVerificationResponse);

    /**
     * On success the selected child ids come along with the package numbers.
     */
    void subOrderVerifySuccess(String selectedPackageNumbers, List<String> childIds);
}
