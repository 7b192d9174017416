/*
 * Pages through a goods item's comments, ten per request, for a list with refresh and load-more.
 * refreshComments always asks for page 1 and marks the request as a refresh. loadMoreComments asks
 * for the stored pageIndex, and only when the last page was full. Each success stores the page
 * size in loadedCount, and onFinally then advances pageIndex and clears the refresh flag, so
 * onError and onFailure can still tell whether a refresh failed.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.timetable.view.CommentView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

/**
 * 评论列表
 */
public class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * Page asked for by the next load-more: set to 2 after a non-empty refresh and raised by one
     * after each non-empty load-more.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Item count of the last successful page. It starts at 0, so a load-more before any refresh
     * only shows the no-more tip.
     */
    private int loadedCount = 0;

    public void refreshComments(String campusId, String goodsId, String type) {
        refreshing = true;
        requestComments(campusId, goodsId, type, 1);
    }

    public void loadMoreComments(String campusId, String goodsId, String type) {
        // A short page ends the list. For example, a refresh returning 10 and a load-more
        // returning 4 leave loadedCount at 4, so the next call shows the tip and sends no request.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTips();
        } else {
            requestComments(campusId, goodsId, type, pageIndex);
        }
    }

    private void requestComments(String campusId, String goodsId, String type, int pageIndex) {
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .campusId(campusId)
                .goodsId(goodsId)
                .type(type)
                .pageInfo(pageIndex, pageSize)
                .build();
        // A failed request keeps the last loadedCount and does not advance pageIndex.
        Subscription subscribe = ParentsApi.getGoodsComments(params)
                .subscribe(new ApiSubscriber<GoodsCommentsResponse>() {
                    // Per-request count that onFinally reads; it stays 0 when the request fails.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(GoodsCommentsResponse goodsCommentsResponse) {
                        // total arrives as a string, and only the exact text "0" shows the empty
                        // page.
                        if ("0".equals(goodsCommentsResponse.result.total)) {
                            //显示空页面
                            getView().displayEmptyPage();
                        } else {
                            getView().fillComments(goodsCommentsResponse.result.data, refreshing);
                            getView().fillCommentsCounter(goodsCommentsResponse.result.total, goodsCommentsResponse.result.good_comment, goodsCommentsResponse.result.middle_comment, goodsCommentsResponse.result.bad);
                        }
                        // data.size() is read even when the empty page was shown.
                        received = goodsCommentsResponse.result.data.size();
                        loadedCount = received;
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
                        updatePageIndex(received);
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * An empty page leaves pageIndex as it was, so the same page is asked for again next time; the
     * refresh flag is cleared in every case.
     */
    private void updatePageIndex(int loadingCount) {
        if (loadingCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }
}
