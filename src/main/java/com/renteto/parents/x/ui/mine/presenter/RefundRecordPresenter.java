/*
 * Pages through the parent's refund application records for the configured merchant, optionally
 * filtered by status, and can withdraw an application. Paging keeps loadedCount, pageIndex and
 * isRefresh as in RefundListPresenter. Each request here captures isRefresh in refreshing and
 * counts its rows in its own subscriber, so onFinally advances pageIndex by that request's result
 * alone. On attach, the presenter listens for EditApplyStatusEvent on RxBus and shows a status
 * message for status 1 or 2.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.EditApplyStatusEvent;
import com.renteto.parents.x.ui.mine.view.QuitApplyRecordView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class RefundRecordPresenter extends BasePresenter<QuitApplyRecordView> {
    private int loadedCount = 0;
    private int pageIndex = 1;
    /**
     * Used both as the page size sent to the server and as the threshold for whether another page
     * exists.
     */
    private final int pageSize = 5;
    private boolean isRefresh = false;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        addSubscription(
                RxBus.observe(EditApplyStatusEvent.class)
                        .subscribe(new Action1<EditApplyStatusEvent>() {
                            @Override
                            public void call(EditApplyStatusEvent editApplyStatusEvent) {
                                // Events are ignored while no view is attached. Status 1 shows the
                                // same text cancelRefund shows on success, status 2 shows a
                                // different message, and any other status does nothing.
                                if (isViewAttached()) {
                                    if (1 == editApplyStatusEvent.status) {
                                        getView().provideEditApplyStatus("取消成功");
                                    } else if (2 == editApplyStatusEvent.status) {
                                        getView().provideEditApplyStatus("提交申请成功");
                                    }
                                }
                            }
                        })
        );
    }

    public void loadFirstPage(String parentId, int status) {
        isRefresh = true;
        requestRecords(parentId, status, 1);
    }

    public void loadNextPage(String parentId, int status) {
        // Example: a last page of 5 records requests the stored pageIndex, while 4 records show
        // the no-more tips without a request.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTips();
        } else {
            requestRecords(parentId, status, pageIndex);
        }
    }

    public void requestRecords(String parentId, int status, int pageIndex) {
        getView().processingDialog();
        // A status of 0 means no status filter and is sent as an empty string.
        String statusText = status != 0 ? String.valueOf(status) : "";
        OrderRefundRecordListParams params = new OrderRefundRecordListParams.Builder()
                .conditionsInfo(ApiClientConfig.getMerchantId(), parentId, statusText)
                .pageInfo(pageIndex, pageSize)
                .build();
        // A failed request keeps the last loadedCount and does not advance pageIndex.
        final boolean refreshing = isRefresh;
        // The callbacks use refreshing, which holds the flag as it was when this request was
        // built, rather than reading the shared isRefresh later.
        addSubscription(
                ParentsApi.getOrderRefundRecordList(params)
                        .subscribe(new ApiSubscriber<OrderRefundRecordListResponse>() {
                            // Counts the rows of this request only. It stays 0 when the request
                            // fails, so updatePageIndex does not advance.
                            private int received = 0;

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                                getView().refreshCompleted();
                            }

                            @Override
                            public void onSuccess(OrderRefundRecordListResponse listResponse) {
                                // A total of zero shows the empty page, yet data's size is still
                                // recorded below.
                                if (listResponse.result.total == 0) {
                                    getView().displayEmptyPage();
                                } else {
                                    getView().refreshRefundRecordList(listResponse.result.data, refreshing);
                                }
                                received = listResponse.result.data.size();
                                loadedCount = received;
                            }

                            @Override
                            public void onError(String msg) {
                                // Only a failed refresh replaces the list with the error page. The
                                // base onError is not called, and the message is shown as a toast
                                // instead.
                                if (refreshing) {
                                    getView().displayErrorPage();
                                }
                                getView().toastMsg(msg);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                if (refreshing) {
                                    getView().displayErrorPage();
                                }
                            }

                            @Override
                            public void onFinally() {
                                super.onFinally();
                                // isRefresh is restored to this request's value, so
                                // updatePageIndex sets page 2 after a refresh and increments
                                // otherwise. Example: a refresh with 5 records gives pageIndex 2,
                                // and the next page with 5 records gives 3.
                                isRefresh = refreshing;
                                updatePageIndex(received);
                            }
                        }));
    }

    /**
     * Uses the same editApplyRefund call as RefundDetailsPresenter.cancelRefund. Only result status
     * "1" reaches the view; the dialog closes in onFinish either way.
     */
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
                                if ("1".equals(editApplyRefundResponse.result.status)) {
                                    getView().provideEditApplyStatus("取消成功");
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // An error gets only the default handling; nothing on screen
                                // changes except the dialog closing in onFinish.
                                super.onError(msg);

                            }
                        })
        );
    }

    private void updatePageIndex(int loadCount) {
        // A zero count leaves pageIndex where it is. isRefresh is cleared either way.
        if (loadCount != 0) {
            if (isRefresh) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefresh = false;
    }
}
