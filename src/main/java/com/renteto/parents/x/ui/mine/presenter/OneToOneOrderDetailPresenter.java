/*
 * Loads the detail of one order, picking the endpoint by order type: one-to-one, rolling or
 * full-time class. Each load shows a progress dialog that its onFinish dismisses. Any outcome
 * other than usable data ends on the view's error page, and errors and failures first pass through
 * ApiSubscriber's default handling.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.x.ui.mine.view.OneToOneOrderDetailView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class OneToOneOrderDetailPresenter extends BasePresenter<OneToOneOrderDetailView> {
    /**
     * A type matching none of the three AppColors.OrderType values does nothing: no request, no
     * dialog and no error page.
     */
    public void loadOrderDetail(String orderId,int type){
        if (AppColors.OrderType.OtoType.getValue() == type){
            loadOtoOrderDetail(orderId);
        }else if (AppColors.OrderType.RollingType.getValue() == type){
            loadRollingOrderDetail(orderId);
        }else if (AppColors.OrderType.FullTimeClassType.getValue() == type){
            loadFullTimeOrderDetail(orderId);
        }

    }

    /**
     * Sends the parent id along with the order id; a null result is shown as the error page, just
     * like a failure.
     */
    public void  loadRollingOrderDetail(String orderId){
        getView().processingDialog();
        addSubscription(ParentsApi.getOtoOrderRollingDetails(new OtoOrderDetailsParams.Builder().orderId(orderId).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<RollingDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(RollingDetailsResponse response) {
                        if (null == response.result) {
                            getView().showErrorPage();
                        } else {
                            getView().showRollingOrderDetail(response.result);
                        }
                    }

                    // Runs the default handling first and then shows the error page; onFailure
                    // below does the same.
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        getView().showErrorPage();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        getView().showErrorPage();
                    }
                }));
    }

    public void loadOtoOrderDetail(String orderId){
        getView().processingDialog();
        // Unlike the other two loads, this request carries only the order id and no parent id.
        addSubscription(ParentsApi.getOtoOrderDetails(new OtoOrderDetailsParams.Builder().orderId(orderId).build())
                .subscribe(new ApiSubscriber<OtoOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(OtoOrderDetailsResponse response) {
                            // The detail counts as usable only when result and its data exist and
                            // data has at least one sub_goods entry, so an order with an empty
                            // sub_goods list shows the error page.
                            if (null == response.result || null == response.result.data
                                    || response.result.data.sub_goods.isEmpty()) {
                                getView().showErrorPage();
                            } else {
                                // The whole result, not only its data, goes to the view.
                                getView().showOrderDetail(response.result);
                            }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        getView().showErrorPage();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        getView().showErrorPage();
                    }
                }));
    }

    /**
     * Same flow as the rolling load, against the full-time endpoint, with the result passed to
     * showFullTimeOrderDetail.
     */
    public void loadFullTimeOrderDetail(String orderId){
        getView().processingDialog();
        addSubscription(ParentsApi.getFullTimeOrderDetails(new OtoOrderDetailsParams.Builder().orderId(orderId).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<FullTimeOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(FullTimeOrderDetailsResponse response) {
                        if (null == response.result) {
                            getView().showErrorPage();
                        } else {
                            getView().showFullTimeOrderDetail(response.result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        getView().showErrorPage();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        getView().showErrorPage();
                    }
                }));
    }
}
