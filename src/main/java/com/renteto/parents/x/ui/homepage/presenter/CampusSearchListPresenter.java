/*
 * Runs a paged campus search for CampusSearchListView. search stores a copy of the filter and
 * fetches page 1, refresh fetches page 1 again with the stored filter, and loadMore fetches
 * pageIndex only after a full page. received counts each response, loadedCount decides whether
 * more pages exist, and advancePage moves pageIndex and clears refreshing. Banners are not loaded,
 * and refresh shows no processing dialog.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchListView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CampusSearchListPresenter extends BasePresenter<CampusSearchListView> {
    /**
     * 分页
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this ends paging; it is also sent as the page size.
     */
    private final int pageSize = 10;
    /**
     * True for page-1 loads until advancePage clears it. It picks the error page on failure and is
     * passed to refreshCampus.
     */
    private boolean refreshing = false;

    /**
     * Null until search stores a copy; refresh and loadMore read it.
     */
    private SearchFilter filter;
    private int loadedCount = 0;

    public CampusSearchListPresenter() {
    }

    /**
     * Null falls back to the default campus filter. If copying fails, the previous filter is kept,
     * while page 1 is still requested with the argument.
     */
    public void search(SearchFilter filter) {
        getView().processingDialog();
        if (filter == null) {
            filter = new SearchFilter.Builder().forCampus();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        loadCampuses(filter, 1);
    }


    public void refresh() {
        refreshing = true;
        loadCampuses(filter, 1);
    }


    /**
     * Example: pages of 10 keep loading pageIndex. After a page of 4, loadedCount is 4 and the
     * call only shows the no-more tip.
     */
    public void loadMore() {
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadCampuses(filter, pageIndex);
        }
    }

    private void loadCampuses(SearchFilter searchFilter, final int loadingPage) {

        SearchCampusParams.Builder builder = new SearchCampusParams.Builder();

        builder.cityId(CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getValue()))
                .location(CityNameFormatter.getLatitude(), CityNameFormatter.getLongitude())
                .sort(searchFilter.getTypeCode())
                .category(searchFilter.getCategoryId())
                .districtId(searchFilter.getTeacherName())
                .nearby(searchFilter.getCampusName())
                .campusName(searchFilter.getGradeName())
                .currPage(loadingPage, pageSize);

        // A failed request keeps the last loadedCount and does not advance pageIndex.
        addSubscription(ParentsApi.searchCampuses(builder.build())
                .subscribe(new ApiSubscriber<SearchCampusResponse>() {
                    // Per-request item count handed to advancePage from onFinally.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing)
                            getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(SearchCampusResponse response) {
                        // An empty first page shows the empty page; any other result goes to
                        // refreshCampus with the refreshing flag.
                        if (response.result.total == 0 && loadingPage == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshCampus(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        loadedCount = received;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing)
                            getView().displayErrorPage();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        advancePage(received);
                    }
                }));
    }


    /**
     * A refresh that returned rows sets pageIndex to 2, since page 1 is loaded, and a later page
     * with rows adds one. No rows leave it as it is. refreshing is cleared in every case.
     */
    private void advancePage(int listSize) {
        if (listSize != 0) {
            if (refreshing)
                pageIndex = 2;
            else
                pageIndex++;
        }
        refreshing = false;
    }
}
