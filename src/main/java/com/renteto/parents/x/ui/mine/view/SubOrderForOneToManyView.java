package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SubOrderForOneToManyView extends BaseView {

    void refreshGoodsOrderList(SubOrderListResponse subOrderListResponse);

    void refreshAddOrderState(AddOrderResponse addOrderResponse);

    void displayErrorPage();

    void fillChildren(List<StudentsResponse.Student> students);

    /**
     * The duplicate-course case gets the error code plus the order list response it concerns.
     */
    void courseRepeat(String code, SubOrderListResponse mSubOrderListResponse);

    /**
     * Campus data arrives as a single result bean, not a list.
     */
    void fillCampus(OtoCampusResponse.ResultBean resultBean);

    /**
     * The error code comes with the full add-order response, so callers keep access to its
     * details.
     */
    void addOrderErrorCode(String code, AddOrderResponse addOrderResponse);
}
