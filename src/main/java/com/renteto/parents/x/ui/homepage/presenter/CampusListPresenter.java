/*
 * Drives a paged campus list for CampusListView. reloadCampuses and refresh fetch page 1 plus the
 * banner images, and loadMore fetches page pageIndex only while the last page came back full. Each
 * campus request combines the stored SearchFilter with the default city id and the current
 * coordinates. Its subscriber updates loadedCount, pageIndex and the shared refreshing flag.
 * applyFilter fetches nothing itself: it stores a copy and hands the filter to the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusListView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CampusListPresenter extends BasePresenter<CampusListView> {
    /**
     * 分页
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this ends paging in loadMore, and this is also the page size sent with
     * each request.
     */
    private final int pageSize = 10;
    /**
     * Set for page-1 loads and cleared by advancePage. While it is set, failures show the error
     * page and refreshCampus receives true.
     */
    private boolean refreshing = false;


    /**
     * Defaults to the builder's campus filter, so refresh and loadMore have criteria before any
     * filter is applied.
     */
    private SearchFilter filter = new SearchFilter.Builder().forCampus();
    /**
     * Size of the last page received. It is 0 before any load, so loadMore stops until a full page
     * arrives; a failed load leaves it as it was.
     */
    private int loadedCount = 0;

    public CampusListPresenter() {
    }


    /**
     * Ignores null and a filter equal to the stored one. Otherwise it stores a copy, or null when
     * copying fails, and the view gets the caller's object, not the copy.
     */
    public void applyFilter(SearchFilter filter) {
        if (null == filter || filter.equals(this.filter)) return;
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            this.filter = null;
        }
        refreshCampusList(filter);
    }

    private void refreshCampusList(SearchFilter searchFilter) {
        LogUtils.DEFAULT.log("CampusListPresenter", "Campuses -> %s", searchFilter.toString());
        getView().refreshCampusSearchList(searchFilter);
    }


    /**
     * Null falls back to the default campus filter. If copying fails, the old stored filter stays,
     * yet page 1 is still requested with the argument.
     */
    public void reloadCampuses(SearchFilter filter) {
        getView().processingDialog();
        if (filter == null) {
            filter = new SearchFilter.Builder().forCampus();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Set before both loads so that their callbacks treat them as a refresh.
        refreshing = true;
        loadBanners();
        loadCampuses(filter, 1);
    }


    public void refresh() {
        refreshing = true;
        getView().processingDialog();
        loadBanners();
        loadCampuses(filter, 1);
    }


    /**
     * Example: a page of 10 sets loadedCount to 10, so this call requests pageIndex. A page of 7
     * sets it to 7, and this call then only ends the refresh and shows the no-more tip.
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
                    // This request's item count, handed to advancePage in onFinally.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed later page keeps the rows already shown and only toasts.
                        if (refreshing)
                            getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(SearchCampusResponse response) {
                        // Only a zero total on page 1 shows the empty page; every other response,
                        // even an empty later page, goes to refreshCampus.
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
                        // received is still 0 here unless onSuccess set it.
                        advancePage(received);
                    }
                }));
    }


    /**
     * Moves pageIndex to the next page to request. A refresh that got rows sets it to 2, a later
     * page with rows adds one (for example 2 to 3), and a response with no rows leaves it.
     * refreshing is cleared in every case, so the next load is not a refresh.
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


    /**
     * The filter's course type picks the region type. The view's region window gets the result, or
     * null on failure or error.
     */
    public void loadRegions(SearchFilter filter) {
        getView().processingDialog();
        addSubscription(ParentsApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getValue()))
                .type(regionTypeOf(filter.getCourseType()))
                .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().fillRegionWindow(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().fillRegionWindow(null);
                    }

                    @Override
                    public void onError(String msg) {
                        getView().fillRegionWindow(null);
                    }
                }));
    }

    /**
     * Banner failures are ignored, so the campus list does not depend on them.
     */
    public void loadBanners() {
        addSubscription(ParentsApi.getBannerImages(new ListBannerImgParams.Builder()
                .category("campus_list")
                .build())
                .subscribe(new ApiSubscriber<ListBannerResponse>() {
                    @Override
                    public void onSuccess(ListBannerResponse resp) {
                        getView().disPlayBanner(resp.result.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }

    /**
     * Fills the categories window the same way, with null on failure or error.
     */
    public void loadCategories() {
        getView().processingDialog();
        addSubscription(RxTransformers.getCategories()
                .subscribe(new ApiSubscriber<CategoryResponse>() {
                    @Override
                    public void onError(String msg) {
                        getView().fillCategoriesWindow(null);
                    }

                    @Override
                    public void onSuccess(CategoryResponse response) {
                        getView().fillCategoriesWindow(response.result.category);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().fillCategoriesWindow(null);
                    }
                }));
    }

    /**
     * 0 gives "2", 2 gives "1" and 3 gives "4"; any other value, such as 1, keeps "3".
     */
    private String regionTypeOf(int courseType) {
        String type = "3";
        switch (courseType) {
            case 0:
                type = "2";
                break;
            case 3:
                type = "4";
                break;
            case 2:
                type = "1";
                break;
            default:
        }
        return type;
    }
}
