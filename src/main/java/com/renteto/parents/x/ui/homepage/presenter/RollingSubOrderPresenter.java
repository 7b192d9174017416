/*
 * Backs the order step for a course. It loads the signed-in parent's default students into the
 * view and places an order built from course, quantity, price, student and verification flag. It
 * also closes the screen when a matching close event arrives on RxBus. Both requests open the
 * processing dialog first and dismiss it in onFinish. Failures of the student load switch the view
 * to its error page, while order server errors hand code and entity to the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.ui.homepage.view.RollingSubOrderView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class RollingSubOrderPresenter extends BasePresenter<RollingSubOrderView> {
    /**
     * Starts listening for ActivityCloseEvent once a view attaches, registering the subscription
     * through addSubscription like the request subscriptions.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.observe(ActivityCloseEvent.class)
                .subscribe(new Action1<ActivityCloseEvent>() {
                    @Override
                    public void call(ActivityCloseEvent event) {
                        // The event is acted on only while a view is attached and the event's host
                        // equals this view's host, so a close event for another screen leaves this
                        // activity open. equals is called on event.host, so the event needs a
                        // non-null host.
                        if (isViewAttached() && event.host.equals(getView().host())) {
                            getView().visitActivity().finish();
                        }
                    }
                }));
    }


    /**
     * Requests the students of the parent ID held by UserSession, limited by defaultOnly, and
     * passes the result list to fillChildren.
     */
    public void loadStudents() {
        getView().processingDialog();
        addSubscription(ParentsApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).defaultOnly().build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse entity) {
                        getView().fillChildren(entity.result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    // onError dismisses the dialog itself as well as showing the error page;
                    // onFailure shows the error page without a dismiss call of its own.
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        getView().displayErrorPage();
                    }
                }));
    }

    /**
     * verificationCode is sent as its getValue and the parent ID is taken from UserSession; the
     * other arguments go to the builder as given. A successful response is handed whole to
     * refreshAddOrderState.
     */
    public void addRollingOrder(String goods_id,
                                String pay_number,
                                String total_price,
                                String studentName,
                                String studentId,
                                AppColors.VerifyCodes verificationCode) {
        getView().processingDialog();
        addSubscription(ParentsApi.addRollingOrder(new AddRollingOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .courseId(goods_id)
                .studentName(studentName)
                .purchaseNumber(pay_number)
                .totalPrice(total_price)
                .studentId(studentId)
                .isVerification(verificationCode.getValue())
                .build())
                .subscribe(new ApiSubscriber<AddOrderResponse>() {
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse result) {
                        getView().refreshAddOrderState(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    // The view gets both the error code and the response entity, so it can act on
                    // what the server returned with it.
                    @Override
                    public void onServerError(String code, AddOrderResponse entity) {
                        super.onServerError(code, entity);
                        getView().addOrderErrorCode(code, entity);

                    }
                }));
    }

}
