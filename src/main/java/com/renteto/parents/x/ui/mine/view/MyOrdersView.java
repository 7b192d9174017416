package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryRetractCourseDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface MyOrdersView extends BaseRefreshableView {
    /**
     * page says which result page the orders belong to; hasNextPageNum says whether another
     * follows.
     */
    void fillParentOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, int page, boolean hasNextPageNum);

    void displayFilterWindows(List<StudentsResponse.Student> students);

    void notifyOrderCancelSuccess();

    void provideSingatrueInfo(String code);

    /**
     * Details are paired with the id of the order they belong to.
     */
    void displayRetractCourseDetail(List<QueryRetractCourseDetailResponse.Result.RetractDetail> details, String orderId);

    void refreshOrder();

    void notifyOrderDeleteSuccess();
}
