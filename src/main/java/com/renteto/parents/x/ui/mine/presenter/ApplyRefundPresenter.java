/*
 * Two requests, and each opens the processing dialog and closes it in onFinish. loadRefundDetails
 * asks the server what a refund of the given sub-orders would be and hands the result to the view,
 * or shows the error page on any failure. submitRefund sends the remark, amount, reasons and
 * sub-order ids for the parent in the session and passes the server's status to the view.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.ui.mine.view.ApplyRefundView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

/**
 * Loads what giving back the chosen sub-orders of an order returns, and sends the refund request
 * with its reasons.
 */
public class ApplyRefundPresenter extends BasePresenter<ApplyRefundView> {

    /**
     * parentId is passed in here, while submitRefund reads it from UserSession.
     */
    public void loadRefundDetails(String parentId, String orderId, String orderType, List<String> subOrderIds) {
        getView().processingDialog();
        OrderRefundDetailsParams params = new OrderRefundDetailsParams.Builder()
                .parentId(parentId)
                .orderId(orderId)
                .orderType(orderType)
                .subOrderIds(subOrderIds)
                .build();
        addSubscription(ParentsApi.getOrderRefundDetails(params).subscribe(new ApiSubscriber<OrderRefundDetailsResponse>() {
            @Override
            public void onSuccess(OrderRefundDetailsResponse response) {
                // response.result goes to the view as it is, with no null check.
                getView().refreshApplyRefundDetails(response.result);
            }

            @Override
            public void onFailure(String code, String msg) {
                // super runs first, so ApiSubscriber's own handling still happens before the error
                // page is shown.
                super.onFailure(code, msg);
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().displayErrorPage();
            }

            @Override
            public void onResponseOptionFail() {
                // Unlike the two handlers above, this one does not call super.
                getView().displayErrorPage();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }

    /**
     * Only success and finish are overridden, so a failure gets just ApiSubscriber's default
     * handling and shows no error page.
     */
    public void submitRefund(String orderId, String orderType, String remark, String quitAmount,
                             List<String> reasons, List<String> subOrderIds) {
        getView().processingDialog();
        AddRefundParams params = new AddRefundParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(orderId)
                .orderType(orderType)
                .quitRemark(remark)
                .quitAmount(quitAmount)
                .quitReasons(reasons)
                .subOrderIds(subOrderIds)
                .build();
        addSubscription(ParentsApi.addRefund(params).subscribe(new ApiSubscriber<AddOrderRefundResponse>() {
            @Override
            public void onSuccess(AddOrderRefundResponse response) {
                getView().provideApplyRefundStatus(response.result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }
}
