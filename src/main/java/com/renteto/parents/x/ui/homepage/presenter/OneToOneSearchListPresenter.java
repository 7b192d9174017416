/*
 * Runs a paged one-to-one goods search from a SearchFilter and shows the results on a
 * OneToOneSearchListView. search stores a copy of the filter and requests page 1; loadFirstPage
 * and loadMore reuse the stored copy, and loadMore only asks after a full page. Each response
 * records its size in lastCount, and onFinally hands it to updatePage to set the next page and
 * clear refreshing. A RefreshEvent of type "1" asks the view to refresh.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.OneToOneSearchListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.common.rx.RxBus;

import rx.functions.Action1;

public class OneToOneSearchListPresenter extends BasePresenter<OneToOneSearchListView> {
    /**
     * Null until search runs, and requestList reads it, so search must come before loadFirstPage
     * or loadMore.
     */
    private SearchFilter filter;
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;

    public OneToOneSearchListPresenter() {
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent rxEvent) {
                // Checked for attachment first, since bus events can arrive while no view is
                // attached.
                if (isViewAttached() && rxEvent.type.equals("1")) {
                    getView().refreshOto();
                }
            }
        }));
    }

    public void search(SearchFilter f) {
        getView().processingDialog();
        if (f == null) f = new SearchFilter.Builder().forOneToOne();
        try {
            // On a failed copy the previous filter stays stored, but this request still uses f.
            filter = f.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        requestList(f, 1);
    }

    public void loadFirstPage() {
        // No processing dialog here, unlike search.
        refreshing = true;
        requestList(filter, 1);
    }

    public void loadMore() {
        // For example, a last page of 3 items ends paging without a request, while exactly 10
        // allows another.
        if (lastCount < pageSize) {
            //lastCount 小于pageSize 就不请求
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestList(filter, page);
        }
    }

    private void requestList(SearchFilter f, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();

        String category = f.getCategory()==null?null:f.getCategory().getLevel();
        builder.getOtoGoodsList(f.getAreaCode(), category, f.getPriceRange(),
                UserSession.getParentId(), f.getGradeName()).pageInfo(page, pageSize);

        addSubscription(ParentsApi.getOtoGoodsList(builder.build())
                .subscribe(new ApiSubscriber<GetOtoGoodsListResponse>() {
                    // Stays 0 when the call fails, so updatePage keeps page and only clears
                    // refreshing.
                    private int received = 0;

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(received);
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(GetOtoGoodsListResponse response) {
                        // The empty page appears only for a zero total on page 1; later results
                        // always go to refreshOneToOne.
                        if (response.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshOneToOne(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        lastCount = received;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }

                    }
                }));

    }

    private int lastCount = 0;

    /**
     * After a refresh with results the next page is 2; each further non-empty page adds one, and
     * an empty one leaves page as is.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
