/*
 * Backs a full-time course order screen. It loads the parent's default student, submits an order,
 * and closes its own activity when asked over the event bus. onViewAttached registers the bus
 * listener with the same addSubscription used for requests. Each request shows the processing
 * dialog and dismisses it in onFinish. Results and server error codes are handed to
 * FullTimeSubOrderView for display.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddFullTimeOrderParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.ui.homepage.view.FullTimeSubOrderView;
import com.renteto.parents.utils.AppColors.VerifyCodes;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class FullTimeSubOrderPresenter extends BasePresenter<FullTimeSubOrderView> {
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Listens for ActivityCloseEvent while this subscription is held. The raw Action1 receives
        // Object, so the event is cast.
        addSubscription(RxBus.observe(ActivityCloseEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleActivityClose((ActivityCloseEvent) o);
                    }

                    public void handleActivityClose(ActivityCloseEvent event) {
                        //hostId一样时，finish activity
                        if(isViewAttached() && event.host.equals(getView().host()))
                            getView().visitActivity().finish();
                    }
                }));
    }

    public void loadStudents() {
        getView().processingDialog();
        // Asks only for the default student of the current session's parent.
        addSubscription(ParentsApi.getStudents(new StudentsParams.Builder()
                .parentId(UserSession.getParentId())
                .defaultOnly()
                .build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        // The student result goes straight to the view.
                        getView().fillChildren(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Shows the error page after the base failure handling.
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onError(String msg) {
                        // The dialog is dismissed here as well as in onFinish. The server-error
                        // path only shows the error page.
                        super.onError(msg);
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }

    public void submitOrder(String courseId, String totalPrice, String studentName, String studentId, VerifyCodes verifyCode) {
        getView().processingDialog();
        // Every order field comes from the caller except parentId, which is taken from the
        // session. verifyCode is sent as its getValue.
        addSubscription(ParentsApi.addFullTimeOrder(new AddFullTimeOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .courseId(courseId)
                .studentName(studentName)
                .totalPrice(totalPrice)
                .studentId(studentId)
                .isVerification(verifyCode.getValue())
                .build())
                .subscribe(new ApiSubscriber<AddOrderResponse>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse response) {
                        // The view receives the whole response and decides what to show.
                        getView().refreshAddOrderState(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onServerError(String code, AddOrderResponse response) {
                        // Runs the base handling first, then passes the server's code and full
                        // response to the view so it can react to specific codes.
                        super.onServerError(code, response);
                        getView().addOrderErrorCode(code,response);
                    }
                }));
    }
}
