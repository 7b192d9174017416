/*
 * Pages through a teacher's comments ten at a time and fills the view with the list plus rating
 * and score counters. page, loading and lastCount carry state between calls. loadFirstPage
 * restarts at page 1, and loadNextPage either reports that there is nothing more or requests the
 * current page. Each request's onFinally moves page forward when that request received items, and
 * loading blocks overlapping next-page calls until onFinish clears it.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.homepage.view.TeacherCommentPageView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TeacherCommentPresenter extends BasePresenter<TeacherCommentPageView> {
    /**
     * Next page number to request; starts at 1 and is raised only by advancePage.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True while a next-page request is pending; set in loadNextPage and cleared in onFinish.
     */
    private boolean loading = false;
    /**
     * Item count of the latest successful response. A value below pageSize means the last page was
     * short. It starts at 0, so calling loadNextPage before any success shows the no-more tip.
     */
    private int lastCount = 0;

    /**
     * Resets page to 1 and requests page 1 with the dialog; lastCount and loading keep their
     * values.
     */
    public void loadFirstPage(String teacher_id, String goods_id) {
        page = 1;
        loadComments(teacher_id, goods_id, 1, true);
    }

    /**
     * For example, after a first page of 10 items lastCount is 10 and page 2 is requested without
     * the dialog; after a page of 7 the view is told there is no more.
     */
    public void loadNextPage(String teacher_id, String goods_id) {
        if (loading) return;
        if (lastCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
            loading = false;
        } else {
            loading = true;
            loadComments(teacher_id, goods_id, page, false);
        }
    }


    /**
     * goods_id is passed to the builder's type method, and pageNo is the page requested.
     * showLoading only decides whether the dialog opens.
     */
    private void loadComments(final String teacher_id, final String goods_id, final int pageNo, boolean showLoading) {
        if (showLoading) {
            getView().processingDialog();
        }
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .teacherId(teacher_id)
                .type(goods_id)
                .pageInfo(pageNo, pageSize)
                .build();
        // A failed request keeps the last lastCount and does not advance page.
        addSubscription(ParentsApi.getGoodsComments(params).subscribe(new ApiSubscriber<GoodsCommentsResponse>() {
            private int received = 0;

            @Override
            public void onFinish() {
                super.onFinish();
                getView().refreshCompleted();
                loading = false;
            }

            @Override
            public void onError(String errorMsg) {
                // A first-page error switches to the error page; on any page the message is also
                // toasted.
                if (pageNo == 1) {
                    getView().displayErrorPage();
                }
                getView().toastMsg(errorMsg);
            }

            @Override
            public void onSuccess(GoodsCommentsResponse entity) {
                // total is compared as the string "0". The comment and score counters are filled
                // whether or not the list is empty.
                if ("0".equals(entity.result.total)) {
                    getView().displayEmptyPage();
                } else {
                    getView().fillComments(entity.result.data);
                }
                getView().fillCommentCounter(
                        entity.result.good_comment,
                        entity.result.middle_comment,
                        entity.result.bad
                );

                getView().fillScoreCounter(
                        entity.result.comment_parent_num,
                        entity.result.comment_score_sum,
                        entity.result.class_effect_score,
                        entity.result.service_attitude_score,
                        entity.result.teaching_environment_score
                );


                // Recorded only after a successful response. lastCount is the value that
                // loadNextPage reads; onFinally reads received.
                received = entity.result.data.size();
                lastCount = received;
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (pageNo == 1) {
                    getView().displayErrorPage();
                }
            }

            // Advances using this request's count. For example, page 1 returning 10 items
            // moves page to 2, while 0 after a failure keeps page where it is.
            @Override
            public void onFinally() {
                super.onFinally();
                advancePage(received);
            }
        }));
    }

    /**
     * The parameter shadows the lastCount field, and only the count passed in is checked.
     */
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            ++page;
        }
    }
}
