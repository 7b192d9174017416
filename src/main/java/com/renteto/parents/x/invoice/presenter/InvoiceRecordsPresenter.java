package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Pages through invoice records, ten per page. A refresh replaces the list and load-more appends
 * to it.
 */
public class InvoiceRecordsPresenter extends BasePresenter<InvoiceRecordsView> {
    /**
     * The next page to request. It only moves forward after a non-empty response.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    /**
     * True from a refresh call until its response is handled. It decides between replace and
     * append, and whether failures show the full error page.
     */
    private boolean isRefreshing = false;
    /**
     * The size of the last page received. It starts at 0, so calling loadMore before any load
     * reports no more records.
     */
    private int lastLoadedCount = 0;

    public void refresh() {
        isRefreshing = true;
        getView().processingDialog();
        loadPage(1);
    }

    public void refreshSilently() {
        isRefreshing = true;
        loadPage(1);
    }

    public void loadMore() {
        // A short page marks the end. If the last load returned 7 records (under 10), the no-more
        // tip shows and no request is sent.
        if (lastLoadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadPage(currentPage);
        }
    }

    public void retryLoad() {
        getView().processingDialog();
        loadPage(currentPage);
    }

    private void loadPage(final int page) {
        final boolean refreshing = isRefreshing;
        addSubscription(ParentsApi.getInvoiceRecords(new InvoiceRecordsParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .currPage(page)
                .pageSize(pageSize)
                .build()).subscribe(new ApiSubscriber<InvoiceRecordsResponse>() {
            private int received = 0;

            @Override
            public void onFinally() {
                super.onFinally();
                // The page advances by the count onSuccess received; a failed request leaves it at
                // 0, so load-more and retry ask for the same page again.
                isRefreshing = refreshing;
                advancePage(received);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().refreshCompleted();
            }

            @Override
            public void onError(String msg) {
                // Exceptions always show a toast. The error page appears only during a refresh.
                if (refreshing) getView().displayErrorPage();
                getView().toastMsg(msg);
            }

            @Override
            public void onSuccess(InvoiceRecordsResponse data) {
                // This reads as (non-empty list) or (page other than 1). Only an empty first page
                // shows the empty page. An empty or missing later page is still passed to the view
                // and sets lastLoadedCount to 0.
                if (data.result.data != null && data.result.data.size() != 0 || page != 1) {
                    getView().fillInvoiceRecords(data.result.data, refreshing);
                    lastLoadedCount = data.result.data == null ? 0 : data.result.data.size();
                } else {
                    getView().displayEmptyPage();
                    lastLoadedCount = 0;
                }
                received = lastLoadedCount;
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) getView().displayErrorPage();
            }
        }));
    }


    // After a refresh the next page to load is the second one.
    private void advancePage(int loadedCount) {
        // Example: a refresh returns 10 records, so currentPage becomes 2. Loading page 2 returns
        // 10 more, so it becomes 3. An empty result leaves the page unchanged, but isRefreshing is
        // still cleared.
        if (loadedCount != 0) {
            if (isRefreshing) {
                currentPage = 2;
            } else {
                currentPage++;
            }
        }
        isRefreshing = false;
    }
}
