/*
 * Contract for a refund application screen. It receives the refund details to show and the status
 * returned after an application is added, or it is told to show its error page in place of either.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface ApplyRefundView extends BaseView {
    // 刷新退款申请信息
    void refreshApplyRefundDetails(OrderRefundDetailsResponse.ResultBean bean);

    // 提供退款申请状态
    void provideApplyRefundStatus(AddOrderRefundResponse.ResultBean bean);

    void displayErrorPage();
}
