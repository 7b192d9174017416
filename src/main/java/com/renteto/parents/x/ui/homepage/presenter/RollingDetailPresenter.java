/*
 * Drives a course detail screen. One method fetches the detail for a course ID and passes its
 * result to the view; the other submits a purchase count for a course and passes the resulting
 * order data to the view. Both open the view's processing dialog before the request and register
 * the subscription through BasePresenter's addSubscription. The submit path dismisses the dialog
 * in its onFinish override.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class RollingDetailPresenter extends BasePresenter<RollingDetailView> {

    /**
     * Opens the processing dialog, then requests the detail for courseId. On success the view gets
     * the response's result field, and on a server error it gets the code through showCodeError.
     */
    public void loadRollingDetails(String courseId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getRollingDetail(new RollingDetailsParams.Builder().courseId(courseId).build())
                .subscribe(new ApiSubscriber<RollingDetailResponse>() {
                    @Override
                    public void onSuccess(RollingDetailResponse rollingDetailResponse) {
                        getView().showDetails(rollingDetailResponse.result);
                    }

                    @Override
                    public void onServerError(String code, RollingDetailResponse entity) {
                        // super runs first so ApiSubscriber's default code-error handling still
                        // happens before the view acts on the code.
                        super.onServerError(code, entity);
                        getView().showCodeError(code);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                }));

    }

    /**
     * goods_id is sent as the course ID and pay_goods_count as the purchase number. After
     * super.onFinish the dialog is dismissed, and the result of a successful response goes to
     * showRollingOrder.
     */
    public void submitRollingList(String goods_id, String pay_goods_count) {
        getView().processingDialog();
        addSubscription(ParentsApi.getRollingSubmitList(new RollingSubmitListParams.Builder()
                .courseId(goods_id)
                .purchaseNumber(String.valueOf(pay_goods_count))
                .build())
                .subscribe(new ApiSubscriber<RollingSubmitResponse>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(RollingSubmitResponse entity) {
                        getView().showRollingOrder(entity.result);
                    }
                }));
    }
}
