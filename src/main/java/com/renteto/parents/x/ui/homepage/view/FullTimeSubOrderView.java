package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Order view for full-time courses: choosing a child, listing sub-orders and reporting order
 * results.
 */
public interface FullTimeSubOrderView extends BaseView {
    void fillChildren(List<StudentsResponse.Student> students);

    void refreshGoodsOrderList(SubOrderListResponse subOrderListResponse);

    void refreshAddOrderState(AddOrderResponse addOrderResponse);

    /**
     * A repeated course arrives with the server's error code and the current sub-order list.
     */
    void courseRepeat(String errorCode, SubOrderListResponse subOrderListResponse);

    /**
     * Failed orders pass the server's error code together with the full add-order response.
     */
    void addOrderErrorCode(String errorCode, AddOrderResponse addOrderResponse);

    void displayErrorPage();
}
