/*
 * Loads the current parent's teacher comments ten at a time and tracks which page to request next.
 * The first load and refresh request page 1 with the refresh flag set, while loadMore requests
 * pageIndex only when the last page came back full. Each response records its page size in
 * lastPageCount, and onFinally uses that count to advance pageIndex.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TeacherCommentsPresenter extends BasePresenter<TeacherCommentsView> {
    /**
     * The next page for loadMore; it starts at 1 and becomes 2 after a refresh that returns data.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    private boolean isRefresh = false;
    /**
     * The size of the last page received; it is zeroed before each request, so after a failed
     * request the next loadMore reports no more data.
     */
    private int lastPageCount = 0;

    public void loadFirstPage() {
        getView().processingDialog();
        this.isRefresh = true;
        requestComments(1);
    }

    public void onRefresh() {
        this.isRefresh = true;
        requestComments(1);
    }

    public void loadMore() {
        // A short page marks the end: for example, 7 comments against a pageSize of 10 stops
        // paging and shows the no-more tip.
        if (lastPageCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestComments(pageIndex);
        }
    }

    private void requestComments(int pageIndex) {
        TeacherCommentsParams.Builder builder = new TeacherCommentsParams.Builder();
        builder.parentId(UserSession.getParentId())
                .pageInfo(pageIndex, pageSize);

        lastPageCount = 0;

        // Captured so the callbacks use the mode that was in force when this request started.
        final boolean refreshing = isRefresh;
        addSubscription(ParentsApi.getTeacherComments(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<TeacherCommentsResponse>() {
                    @Override
                    public void onSuccess(TeacherCommentsResponse response) {
                        if (response.result.total == 0) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillTeacherComments(response.result.data, refreshing);
                        }
                        lastPageCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // The error page replaces the list only on a refresh; a failed load-more
                        // leaves the comments already shown in place.
                        if (refreshing) getView().displayErrorPage();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Restores this request's mode before updatePageState reads it.
                        isRefresh = refreshing;
                        updatePageState(lastPageCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }
                }));
    }

    /**
     * Advances only when the page had items: a refresh returning 10 sets pageIndex to 2, a
     * load-more returning 10 from page 2 sets it to 3, and an empty page leaves it unchanged. The
     * refresh flag is always cleared.
     */
    private void updatePageState(int lastPageCount) {
        if (lastPageCount != 0) {
            if (isRefresh) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefresh = false;
    }
}
