/*
 * Callbacks a sub-order screen implements: an error page, a children list, a refreshed goods order
 * list, an add-order result, and error codes passed with their responses.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface RollingSubOrderView extends BaseView{
    void displayErrorPage();

    void fillChildren(List<StudentsResponse.Student> students);

    void refreshGoodsOrderList(SubOrderListResponse response);

    void refreshAddOrderState(AddOrderResponse addOrderResponse);

    /**
     * The error code comes with the whole add-order response, not instead of it.
     */
    void addOrderErrorCode(String code,AddOrderResponse addOrderResponse);

    /**
     * A repeated course still passes the list response along with the error code.
     */
    void courseRepeat(String code,SubOrderListResponse response);

}
