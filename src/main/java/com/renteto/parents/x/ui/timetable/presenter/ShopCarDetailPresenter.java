/*
 * Backs the shopping cart screen with three server calls: loading cart details for a location,
 * changing the state of selected cart entries, and verifying the selected entries before an order
 * is submitted. Each call shows the processing dialog, sends one ParentsApi request through
 * addSubscription and closes the dialog in onFinish. Results and errors go to ShopCarDetailView.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.x.ui.timetable.view.ShopCarDetailView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

public class ShopCarDetailPresenter extends BasePresenter<ShopCarDetailView> {

    /**
     * Sends the parent id with the latitude and longitude strings as given; the result is passed
     * to the view without a null check.
     */
    public void loadShopCarDetails(String parentId, String lat, String lng) {
        getView().processingDialog();
        addSubscription(ParentsApi.getShopCarDetail(new ShopCarDetailParams.Builder()
                .parent_id(parentId)
                .lat(lat)
                .lng(lng)
                .build())
                .subscribe(new ApiSubscriber<ShopCarDetailResponse>() {
                    @Override
                    public void onError(String apiErrorModelMessage) {
                        // Calls the base handler first, then replaces the cart with the error
                        // page; onFailure shows the same page.
                        super.onError(apiErrorModelMessage);
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(ShopCarDetailResponse shopCarDetailResponse) {
                        getView().refreshShopCarDetails(shopCarDetailResponse.result);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }


    /**
     * 编辑购物车课程状态
     */
    public void editShopCarItems(List<String> shopping_cart_id) {
        // Sends the list of cart ids in one request; the whole response, not just its result, goes
        // to the view.
        getView().processingDialog();
        addSubscription(ParentsApi.editShopCar(new EditShopCarParams.Builder()
                .shopping_cart_id(shopping_cart_id)
                .build())
                .subscribe(new ApiSubscriber<EditShopCarStateResponse>() {

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        // Errors only reach the base handler and failures only close the dialog,
                        // so the view is not told that the edit failed.
                        super.onError(apiErrorModelMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(EditShopCarStateResponse editShopCarStateResponse) {
                        getView().editShopCarState(editShopCarStateResponse);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        getView().dismissProcessingDialog();
                    }
                }));
    }


    //提交订单验证
    public void submitOrderVerification(final String aParentID, final List<String> shopping_cart_ids) {
        // The parent id and cart ids are captured so success can hand the same values back to the
        // view; the response body is not read.
        getView().processingDialog();
        addSubscription(ParentsApi.verifyOrderList(new OrderListVerificationParams.Builder()
                .parentId(aParentID)
                .shopping_cart_ids(shopping_cart_ids)
                .build())
                .subscribe(new ApiSubscriber<OrderVerificationResponse>() {
                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(OrderVerificationResponse aOrderVerificationResponse) {
                        getView().subOrderVerifySuccess(aParentID, shopping_cart_ids);
                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {
                        super.onError(apiErrorModelMessage);
                    }

                    @Override
                    public void onServerError(String errorCode, OrderVerificationResponse failResponse) {
                        // A server rejection passes both the error code and the response to
                        // subOrderVerifyError.
                        getView().subOrderVerifyError(errorCode, failResponse);
                    }

                    // Failures leave the view unchanged.
                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }
                }));
    }
}
