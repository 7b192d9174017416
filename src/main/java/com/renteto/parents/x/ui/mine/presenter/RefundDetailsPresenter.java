/*
 * Backs a refund detail screen. On attach it listens for EditApplyStatusEvent on RxBus.
 * loadRefundDetails fetches one refund by service number, and cancelRefund sends the
 * editApplyRefund request for a number. Both requests use the session's parent id, open the
 * processing dialog before they start and close it in onFinish. Every subscription goes through
 * addSubscription, so the base presenter holds them.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.EditApplyStatusEvent;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

/**
 * Loads one refund's details and withdraws the application. It closes its screen when an
 * apply-status event with status 2 arrives.
 */
public class RefundDetailsPresenter extends BasePresenter<RefundDetailsView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // The bus subscription is made on attach because its handler needs the view. Events that
        // arrive while no view is attached are dropped by the isViewAttached check.
        addSubscription(
                RxBus.observe(EditApplyStatusEvent.class)
                        .subscribe(new Action1<EditApplyStatusEvent>() {
                            @Override
                            public void call(EditApplyStatusEvent editApplyStatusEvent) {
                                if (isViewAttached()) {
                                    // Only status 2 finishes the activity; any other status is
                                    // ignored on this screen.
                                    if (2 == editApplyStatusEvent.status) {
                                        getView().visitActivity().finish();
                                    }
                                }
                            }
                        })
        );
    }

    public void loadRefundDetails(String serviceNumber) {
        getView().processingDialog();
        addSubscription(
                ParentsApi.getRefundDetails(
                        new RefundDetailsParams.Builder()
                                .parentId(UserSession.getParentId())
                                .service_number(serviceNumber)
                                .build())
                        .subscribe(new ApiSubscriber<RefundDetailsResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(RefundDetailsResponse response) {
                                // The result is handed over unchecked. onFailure is not
                                // overridden, so a server failure gets only ApiSubscriber's
                                // default handling and no error page.
                                getView().provideRefundDetails(response.result);
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                // Only a transport error swaps the screen to the error page, after
                                // the base handling.
                                getView().displayErrorPage();
                            }
                        })
        );
    }

    public void cancelRefund(String service_number) {
        getView().processingDialog();
        addSubscription(
                ParentsApi.editApplyRefund(
                        new EditApplyRefundParams.Builder()
                                .parentId(UserSession.getParentId())
                                .service_number(service_number)
                                .build())
                        .subscribe(new ApiSubscriber<EditApplyRefundResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(EditApplyRefundResponse editApplyRefundResponse) {
                                // The result status is compared as the string "1". Any other
                                // value, and any error, leaves the view unchanged except that the
                                // dialog closes.
                                if ("1".equals(editApplyRefundResponse.result.status)) {
                                    getView().provideEditApplyStatus();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);

                            }
                        })
        );
    }
}
