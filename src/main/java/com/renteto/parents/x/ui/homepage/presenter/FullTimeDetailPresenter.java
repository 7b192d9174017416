/*
 * Submits a subscription request for one course and shows the returned order on the
 * FullTimeDetailView. The processing dialog is shown when the request starts.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.FullTimeSubParams;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.x.ui.homepage.view.FullTimeDetailView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class FullTimeDetailPresenter extends BasePresenter<FullTimeDetailView> {

    public void submitSubscription(String courseId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getFullTimeSub(new FullTimeSubParams.Builder()
                .courseId(courseId)
                .build())
                .subscribe(new ApiSubscriber<FullTimeSubResponse>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog opened at the start of submitSubscription.
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(FullTimeSubResponse response) {
                        getView().showFullTimeOrder(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onServerError(String code, FullTimeSubResponse response) {
                        // A server error shows the user-facing message carried in the response
                        // body, not the error code.
                        getView().toastMsg(response.code_user_msg);
                    }
                }));
    }
}
