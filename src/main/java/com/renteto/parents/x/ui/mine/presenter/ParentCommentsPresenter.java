/*
 * Pages through the parent's comments ten at a time, using the same scheme as the order list.
 * Reloads request page 1 with refreshing set, load-more requests pageIndex, and each response's
 * size decides whether more pages are fetched. refreshing is cleared and pageIndex advanced by
 * updatePageIndex from the subscriber's onFinally. After a view attaches, any CloseEvent on the
 * bus triggers a comment refresh.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.events.CloseEvent;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class ParentCommentsPresenter extends BasePresenter<ParentCommentsView> {
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private int loadedCount = 0;

    /**
     * Each CloseEvent, whatever its content, asks the view to refresh its comments.
     */
    @Override
    protected void onViewAttached() {
        addSubscription(RxBus.observe(CloseEvent.class).subscribe(new Action1<CloseEvent>() {
            @Override
            public void call(CloseEvent event) {
                handleClose(event);
            }

            private void handleClose(CloseEvent event) {
                getView().refreshComments();
            }
        }));
    }

    /**
     * The same page-1 reload as reloadComments, but it shows a progress dialog first.
     */
    public void reloadCommentsWithDialog() {
        getView().processingDialog();
        refreshing = true;
        requestComments(1);
    }

    public void reloadComments() {
        refreshing = true;
        requestComments(1);
    }

    public void loadMoreComments() {
        // A last page under 10 items means no more exist: after 6 comments the tip shows without a
        // request. loadedCount is 0 until a page arrives, so load-more before the first success
        // also shows the tip.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestComments(pageIndex);
        }
    }

    private void requestComments(final int page) {
        ParentCommentsParams.Builder builder = new ParentCommentsParams.Builder();
        builder.parentId(UserSession.getParentId()).pageInfo(page, pageSize);
        // A failed request keeps the last loadedCount and does not advance pageIndex.
        addSubscription(ParentsApi.getParentComments(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<ParentCommentsResponse>() {
                    // Set only by onSuccess, so onFinally passes 0 after an error or failure and
                    // pageIndex stays where it was.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Only a failed reload shows the error page; a failed load-more keeps the
                        // list and toasts.
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                        getView().toastMsg(errorMsg);
                    }

                    @Override
                    public void onSuccess(ParentCommentsResponse parentCommentsResponse) {
                        // Page 1 with a total of 0 shows the empty page; any other response goes
                        // to fillParentComments together with the refreshing flag.
                        if (0 == parentCommentsResponse.result.total && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillParentComments(parentCommentsResponse.result.data, refreshing);
                        }
                        received = parentCommentsResponse.result.data.size();
                        loadedCount = received;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePageIndex(received);
                    }
                }));
    }

    /**
     * The parameter shadows the field. A reload returning 10 sets pageIndex to 2, load-mores of 10
     * then step it to 3 and 4, and a response of 0 leaves it unchanged; refreshing is cleared in
     * every case.
     */
    private void updatePageIndex(int loadedCount) {
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }
}
