/*
 * Loads, deletes and cancels a parent's order. Each action opens a progress dialog, sends one
 * request and reports back through OrderDetailsView. The detail load passes the whole response to
 * refreshOrderDetails, while delete and cancel show a success toast and then notify the view. Only
 * the detail load overrides onFinish to close the dialog. Delete overrides only onSuccess, cancel
 * also overrides onFailure, and the remaining callbacks are left to ApiSubscriber.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.view.OrderDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    public void loadOrderDetails(String orderId, String parentId) {
        getView().processingDialog();
        // orderId is sent as parent_order_id, and it is the only field set on the builder.
        Subscription loadOrderDetailsSub = ParentsApi.getMyOrderDetails(new MyOrderDetailsParams.Builder()
                .parent_order_id(orderId)
                .build())
                .subscribe(new ApiSubscriber<MyOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(MyOrderDetailsResponse response) {
                        getView().refreshOrderDetails(response);
                    }

                    @Override
                    public void onError(String msg) {
                        // onError runs the base handling and then shows the error page, while the
                        // error-code path below shows no page.
                        super.onError(msg);
                        getView().displayErrorPage();
                    }

                    // The error-code form has no super call and only closes the dialog.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProcessingDialog();
                    }
                });

        addSubscription(loadOrderDetailsSub);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId) {
        // The dialog uses a delete-specific message, and success shows a toast before calling
        // notifyOrderDeleteSuccess.
        getView().processingDialog(R.string.toast_order_deleting);
        Subscription deleteOrderSub = ParentsApi
                .deleteOrder(new DeleteOrderParams.Builder()
                        .parentId(UserSession.getParentId())
                        .orderId(orderId)
                        .build())
                .subscribe(new ApiSubscriber<DeleteOrderResponse>() {
                    // Only onSuccess is overridden, so failures of the delete go to the base
                    // handling.
                    @Override
                    public void onSuccess(DeleteOrderResponse response) {
                        getView().toastMsg(R.string.toast_order_delete_success);
                        getView().notifyOrderDeleteSuccess();
                    }
                });
        addSubscription(deleteOrderSub);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        getView().processingDialog(R.string.toast_order_canceling);
        Subscription cancelOrderSub = ParentsApi
                .cancelOrder(new CancelOrderParams.Builder()
                        .parentId(UserSession.getParentId())
                        .orderId(orderId)
                        .build())
                .subscribe(new ApiSubscriber<CancelOrderResponse>() {
                    @Override
                    public void onSuccess(CancelOrderResponse response) {
                        getView().toastMsg(R.string.toast_order_cancel_success);
                        getView().notifyOrderCancelSuccess();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // For the code API_COMMON_002 this shows the same success toast as
                        // onSuccess but does not call notifyOrderCancelSuccess; every other code
                        // goes to the base onFailure.
                        if ("API_COMMON_002".equals(code)) {
                            getView().toastMsg(R.string.toast_order_cancel_success);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                });
        addSubscription(cancelOrderSub);
    }


}
