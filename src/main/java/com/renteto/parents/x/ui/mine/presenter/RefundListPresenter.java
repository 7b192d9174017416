/*
 * Pages through refund orders for the given class ids under the configured merchant. loadFirstPage
 * marks a refresh and requests page 1. loadNextPage requests the stored pageIndex only when the
 * previous response returned at least pageSize rows. loadedCount, pageIndex and isRefresh are
 * shared across calls: requestRefundList resets loadedCount, onSuccess sets it, and onFinally
 * advances pageIndex through updatePageIndex and clears isRefresh.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.ui.mine.view.QuitApplyView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class RefundListPresenter extends BasePresenter<QuitApplyView> {
    /**
     * Row count of the most recent response; it stays 0 until a response succeeds.
     */
    private int loadedCount = 0;
    private int pageIndex = 1;
    /**
     * Threshold that decides whether more pages exist. It is compared with loadedCount, while the
     * page size sent to the server is the caller's limit.
     */
    private final int pageSize = 5;
    private boolean isRefresh = false;

    public void loadFirstPage(String classIds, int limit) {
        isRefresh = true;
        requestRefundList(classIds, 1, limit);
    }

    public void loadNextPage(String classIds, int limit) {
        // Example: if the last response had 3 rows, then 3 < 5, so no request is made and the
        // no-more tips appear. With 5 rows, the stored pageIndex is requested.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTips();
        } else {
            requestRefundList(classIds, pageIndex, limit);
        }
    }

    public void requestRefundList(String classIds, int pageIndex, int limit) {
        getView().processingDialog();
        OrderRefundListParams params = new OrderRefundListParams.Builder()
                .conditionsInfo(ApiClientConfig.getMerchantId(), classIds)
                .pageInfo(pageIndex, limit)
                .build();
        // Cleared before the request, so a failed request leaves 0. onFinally then keeps pageIndex
        // unchanged, and the next loadNextPage stops paging.
        loadedCount = 0;
        addSubscription(
                ParentsApi.getOrderRefundList(params)
                        .subscribe(new ApiSubscriber<OrderRefundListResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                                getView().refreshCompleted();
                            }

                            @Override
                            public void onSuccess(OrderRefundListResponse listResponse) {
                                // A total of zero shows the empty page. loadedCount is still taken
                                // from data's size afterwards.
                                if (listResponse.result.total == 0) {
                                    getView().displayEmptyPage();
                                } else {
                                    getView().refreshRefundList(listResponse.result.data, isRefresh);
                                }
                                loadedCount = listResponse.result.data.size();
                            }

                            @Override
                            public void onError(String msg) {
                                // Only a failed refresh replaces the list with the error page, and
                                // a failed next page just shows the toast. The base onError is not
                                // called here.
                                if (isRefresh) {
                                    getView().displayErrorPage();
                                }
                                getView().toastMsg(msg);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                if (isRefresh) {
                                    getView().displayErrorPage();
                                }
                            }

                            @Override
                            public void onFinally() {
                                super.onFinally();
                                // The row count recorded by onSuccess, or the 0 left by a failure,
                                // decides whether the page moves on.
                                updatePageIndex(loadedCount);
                            }
                        }));
    }

    private void updatePageIndex(int loadCount) {
        // Example: a refresh that returns rows sets pageIndex to 2, a later page with rows makes
        // it 3, and a call with zero rows leaves it unchanged. isRefresh is cleared in every case.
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
