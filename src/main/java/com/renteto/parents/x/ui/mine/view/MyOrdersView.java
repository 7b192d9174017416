package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryRetractCourseDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface MyOrdersView extends BaseRefreshableView {
    /**
     * timeOut is the time an order may stay unpaid, from the list's time_length; isRefresh says
     * the orders replace the list rather than follow it.
     */
    void fillParentOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, int timeOut, boolean isRefresh);

    void displayFilterWindows(List<StudentsResponse.Student> students);

    void notifyOrderCancelSuccess();

    void provideSingatrueInfo(String orderId);

    /**
     * Details are paired with the id of the order they belong to.
     */
    void displayRetractCourseDetail(List<QueryRetractCourseDetailResponse.Result.RetractDetail> details, String orderId);

    void refreshOrder();

    void notifyOrderDeleteSuccess();
}
