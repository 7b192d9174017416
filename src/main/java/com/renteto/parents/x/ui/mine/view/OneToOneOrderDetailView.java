/*
 * Contract for an order detail screen that can show three kinds of detail: one-to-one, rolling or
 * full-time. Each kind arrives through its own method with its own response type, and
 * showErrorPage covers the case where no detail can be shown.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface OneToOneOrderDetailView extends BaseView{
    void showOrderDetail(OtoOrderDetailsResponse.ResultBean orderDetails);

    void showRollingOrderDetail(RollingDetailsResponse.RollingDetails rollingDetails);

    void showFullTimeOrderDetail(FullTimeOrderDetailsResponse.FullTimeOrderDetail fullTimeOrderDetail);

    void showErrorPage();
}
