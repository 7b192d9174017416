/*
 * Keeps paging state across calls. refreshAuditions asks for page 1, loadMoreAuditions asks for
 * pageIndex unless the last page came back short, and each success records the page size and the
 * next page to ask for. refreshing tells fillAuditions whether the rows are a refresh or a further
 * page. cancelAudition asks the server to cancel one audition and, on success, marks that same
 * object cancelled for the view to redraw.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.ui.mine.view.AuditionsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Pages the parent's auditions of one status (null for all) ten at a time, and cancels one.
 */
public class AuditionsPresenter extends BasePresenter<AuditionsView> {
    /** Status of an audition the parent cancelled. */
    private static final String STATUS_CANCELLED = "3";
    /**
     * Rows per request; also the threshold below which a page counts as the last.
     */
    private final int pageSize = 10;
    /**
     * Next page to request; it moves forward only when a page brings rows.
     */
    private int pageIndex = 1;
    /**
     * Rows in the last page. It is 0 before any load and after an empty page, so a load-more
     * before the first successful page just shows the no-more tip.
     */
    private int loadedCount = 0;
    private boolean refreshing = false;

    public void refreshAuditions(String status) {
        refreshing = true;
        requestAuditions(status, 1);
    }

    /** A last page shorter than pageSize ends the paging. */
    public void loadMoreAuditions(String status) {
        // Example: pages of 10 and then 4 leave loadedCount at 4 and pageIndex at 3, so the next
        // call stops here without a request.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            refreshing = false;
            requestAuditions(status, pageIndex);
        }
    }

    private void requestAuditions(String status, final int page) {
        ParentAuditionsParams params = new ParentAuditionsParams.Builder()
                .parentId(UserSession.getParentId())
                .status(status)
                .pageInfo(page, pageSize)
                .build();
        addSubscription(ParentsApi.getParentAuditions(params).subscribe(new ApiSubscriber<ParentAuditionsResponse>() {
            @Override
            public void onSuccess(ParentAuditionsResponse response) {
                if (response.result == null || response.result.data == null || response.result.data.isEmpty()) {
                    loadedCount = 0;
                    // An empty first page means there are no auditions at all. An empty later page
                    // means the previous page was the last full one. Example: 20 auditions give
                    // pages of 10 and 10, then page 3 comes back empty and shows the tip.
                    if (page == 1) {
                        getView().displayEmptyPage();
                    } else {
                        getView().displayNoMoreTip();
                    }
                } else {
                    loadedCount = response.result.data.size();
                    // Based on page, the number the request was made with, not on the current
                    // pageIndex.
                    pageIndex = page + 1;
                    getView().fillAuditions(response.result.data, refreshing);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed later page keeps the rows already shown; only a failed first page
                // replaces them with the error page.
                if (page == 1) {
                    getView().displayErrorPage();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (page == 1) {
                    getView().displayErrorPage();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the view's refresh state once the request finishes, for a refresh or a
                // further page alike.
                getView().refreshCompleted();
            }
        }));
    }

    public void cancelAudition(final ParentAuditionsResponse.Result.Audition audition) {
        getView().processingDialog();
        CancelAuditionParams params = new CancelAuditionParams.Builder()
                .parentId(UserSession.getParentId())
                .auditionId(audition.id)
                .build();
        addSubscription(ParentsApi.cancelAudition(params).subscribe(new ApiSubscriber<CancelAuditionResponse>() {
            @Override
            public void onSuccess(CancelAuditionResponse response) {
                // The passed object is changed in place, so any list holding it sees the new
                // status.
                audition.status = STATUS_CANCELLED;
                getView().refreshAuditionStatus(audition);
            }

            @Override
            public void onFailure(String code, String msg) {
                // No super call here, so the server's message is only shown as a toast.
                getView().toastMsg(msg);
            }

            @Override
            public void onError(String msg) {
                getView().toastMsg(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }
}
