/*
 * Loads a paged list of rolling courses, using a city id and coordinates from CityNameFormatter,
 * filtered by a SearchFilter, and feeds it to a RollingCourseView. search and loadFirstPage
 * request page 1 with refreshing set; loadMore requests the stored page only after a full page,
 * and updatePage sets the next page from the count received. setFilter only hands a changed filter
 * to the view, while loadCampusByDistrict, loadCategories and loadRegions fill selection windows.
 * Regions are requested with a type mapped from the filter's course type by typeFromIndex.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.RollingCourseView;
import com.renteto.parents.utils.CityUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class RollingCoursePresenter extends BasePresenter<RollingCourseView> {

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Starts as the default one-to-one filter, so loadFirstPage can run before search.
     */
    private SearchFilter filter = new SearchFilter.Builder().forOneToOne();


    public RollingCoursePresenter() { }


    public void search(SearchFilter f) {
        getView().processingDialog();
        if (f == null) f = new SearchFilter.Builder().forOneToOne();
        try {
            // A failed copy keeps the previous filter; the request still uses f.
            filter = f.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        requestList(f, 1);
    }

    private void requestList(SearchFilter f, final int page) {
        // A filter without a category sends a null category level.
        String category = f.getCategory()==null?null:f.getCategory().getLevel();
        RollingCourseParams.Builder builder = new RollingCourseParams.Builder();
        // Filter fields are sent under other request names: the grade name as courseName, the
        // campus name as nearby and the keyword as campusId.
        builder.cityId(CityNameFormatter.getCityId(CityUtils.CityType.DEFAULT.getCityId()))
                .courseName(f.getGradeName())
                .nearby(f.getCampusName())
                .lngLat(CityNameFormatter.getLongitude(),CityNameFormatter.getLatitude())
                .category(category)
                .campusId(f.getKeyword())
                .pageInfo(page, pageSize);

        // A failed request keeps the last lastCount and does not advance page.
        addSubscription(ParentsApi.getRollingCourses(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<RollingCourseListResponse>() {
                    // Handed to updatePage from onFinally; lastCount is written only in onSuccess.
                    private int received = 0;

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(received);
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog opened by search or loadFirstPage before reporting
                        // the refresh done.
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // The error page only replaces a first-page load; during loadMore only the
                        // toast shows.
                        if (refreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onSuccess(RollingCourseListResponse response) {
                        // The empty page appears only for a zero total on page 1; an empty later
                        // page still goes to refreshRollingCourse.
                        if (response.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshRollingCourse(response.result.data, refreshing);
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

    public void setFilter(SearchFilter f) {
        // Null or equal filters are ignored; a changed one is copied, or the stored filter becomes
        // null if copying fails.
        if (f == null || f.equals(filter)) return;
        try {
            filter = f.copy();
        } catch (CloneNotSupportedException e) {
            filter = null;
        }
        // Only the view is told; no course request is made here.
        refreshSearchList(f);
    }

    private void refreshSearchList(SearchFilter f) {
        LogUtils.DEFAULT.log("RollingCoursePresenter", "OneToOne -> %s", f.toString());
        getView().refreshRollingSearchList(f);
    }



    public void loadMore() {
        // For example, lastCount 6 of 10 ends paging with the no-more tip and no request.
        if (lastCount < pageSize) {
            //lastCount 小于pageSize 就不请求
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestList(filter, page);
        }
    }


    public void loadFirstPage() {
        getView().processingDialog();
        refreshing = true;
        requestList(filter, 1);
    }

    /**
     * districtId and type are passed through unchanged; the city id comes from
     * CityNameFormatter.getCityId with a literal argument.
     */
    public void loadCampusByDistrict(String districtId,String type) {
        getView().processingDialog();
        // Errors are shown as a message; fillCampusCourseListEasy is only called on success.
        addSubscription(ParentsApi.getCampusListEasy(new CampusListEasyParams.Builder().cityId(CityNameFormatter.getCityId("100")).districtId(districtId).type(type).build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().fillCampusCourseListEasy(response.result);
                    }

                    @Override
                    public void onError(String message) {
                        getView().toastMsg(message);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().toastMsg(msg);
                    }
                }));
    }

    /**
     * 分类接口
     */
    public void loadCategories() {
        getView().processingDialog();
        // Error and failure both send null, so the categories window is filled once per call.
        addSubscription(RxTransformers.getCategories().subscribe(new ApiSubscriber<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                getView().fillCategoriesWindow(categoryResponse.result.category);
            }

            @Override
            public void onError(String msg) {
                getView().fillCategoriesWindow(null);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().fillCategoriesWindow(null);
            }
        }));
    }


    /**
     * 校区区域筛选接口
     */
    public void loadRegions(SearchFilter filter) {
        // Uses the filter argument, not the stored one; its course type becomes the request type
        // through typeFromIndex.
        getView().processingDialog();
        addSubscription(ParentsApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(CityNameFormatter.getCityId(CityUtils.CityType.DEFAULT.getCityId()))
                .type(typeFromIndex(filter.getCourseType())).build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().fillRegionWindow(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures fill the region window with null instead of toasting.
                        getView().fillRegionWindow(null);
                    }

                    @Override
                    public void onError(String msg) {
                        getView().fillRegionWindow(null);
                    }
                }));
    }

    /**
     * Maps a course type index to the request type string: 0 to "2", 2 to "1", 3 to "4", 4 to "5",
     * and 1 or any other value, such as 7 or -1, to "3".
     */
    private String typeFromIndex(int courseType) {
        String ret;
        switch (courseType) {
            case 0:
                ret = "2";
                break;
            case 1:
            default:
                ret = "3";
                break;
            case 2:
                ret = "1";
                break;
            case 3:
                ret = "4";
                break;
            case 4:
                ret = "5";
        }
        return ret;
    }

    private int lastCount = 0;

    /**
     * A non-zero count sets page to 2 after a refresh or adds one otherwise; refreshing is cleared
     * on every call.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
