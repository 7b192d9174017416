/*
 * Drives a teacher search screen for TeacherListView: the paged teacher list, a banner strip, and
 * the data behind its grade, category and region pickers. reloadTeachers, applyFilterChange and
 * refresh load page 1 with refreshing set, and each of them also requests banners. loadMore
 * continues from pageIndex, and advancePage in onFinally moves pageIndex and clears refreshing.
 * applyFilter makes no request and only hands a changed filter to the view. Grades are cached in
 * gradeList after the first fetch. Categories and regions are fetched on each call and fill their
 * windows with null when the request fails.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.utils.AppConstants;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow.FilterChangeCallback;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

/**
 * 教师 数据请求器
 */
public class TeacherSearchPresenter extends BasePresenter<TeacherListView> {
    private int pageIndex = 1;
    private final int pageSize = 10;

    /**
     * Set by each page-1 load and cleared by advancePage. Success handlers pass it to the view
     * along with the rows, and failure handlers use it to decide whether to show the error page.
     */
    private boolean refreshing = false;
    //  搜索的条件
    private SearchFilter searchFilter = new SearchFilter.Builder().forTeacher();
    /**
     * Holds the current sex and seniority choices; applyFilterChange compares each incoming
     * callback with this copy.
     */
    private FilterChangeCallback filterCallback = new FilterChangeCallback();
    /**
     * Size of the last page received; a failed request leaves it as it was. With pageSize 10, a
     * page of 10 allows loadMore and a page of 7 ends the list.
     */
    private int loadedCount = 0;

    /**
     * Only a filter that differs from lastFilter reaches the view, so repeating the same filter
     * does nothing, and a null filter is ignored. If copying fails, lastFilter becomes null and
     * the next call is compared with null.
     */
    public void applyFilter(final SearchFilter param) {
        if (param == null) return;
        if (!param.equals(lastFilter)) {
            try {
                lastFilter = param.copy();
            } catch (CloneNotSupportedException e) {
                lastFilter = null;
            }
            refreshList(param);
        }
    }

    /**
     * Logs the filter and hands it to the view; no request is made here.
     */
    private void refreshList(SearchFilter param) {
        LogUtils.DEFAULT.log("TeacherListPresenter", "Teacher -> %s", param.toString());
        getView().refreshTeacherSearchList(param);
    }

    /**
     * Unlike applyFilterChange, this always reloads. A null filter becomes the campus default, a
     * copy is stored for refresh and loadMore, and banners are requested along with page 1. The
     * request uses param itself, so it still goes out when copying fails.
     */
    public void reloadTeachers(SearchFilter param) {
        getView().processingDialog();
        if (param == null) {
            param = new SearchFilter.Builder().forCampus();
        }
        try {
            searchFilter = param.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        refreshing = true;
        loadBanners();
        loadTeachers(param, filterCallback, 1);
    }

    /**
     * The filter copy is stored before the comparison, so an unchanged callback still updates what
     * refresh and loadMore send, but returns false without a request. A changed callback is
     * copied, banners and page 1 are loaded, and true is returned.
     */
    public boolean applyFilterChange(SearchFilter param, FilterChangeCallback c) {
        if (param == null) {
            param = new SearchFilter.Builder().forCourse();
        }
        try {
            searchFilter = param.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (c == null) {
            c = new FilterChangeCallback();
        }

        LogUtils.DEFAULT.log("TeacherListPresenter", searchFilter.toString());
        LogUtils.DEFAULT.log("TeacherListPresenter", c.toString());
        //  值没有改变
        if (filterCallback.equals(c)) {
            return false;
        }

        //  首先要重置页数
        getView().processingDialog();

        try {
            filterCallback = c.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        loadBanners();
        loadTeachers(param, c, 1);
        return true;
    }

    /**
     * Works before any filter has been applied, because searchFilter starts as the teacher
     * default.
     */
    public void refresh() {
        refreshing = true;
        getView().processingDialog();
        loadBanners();
        loadTeachers(searchFilter, filterCallback, 1);
    }

    /**
     * Example: page 1 returned 10 rows, so pageIndex is 2 and this call fetches page 2. A page of
     * 7 would make the next call show the no-more tip instead.
     */
    public void loadMore() {
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadTeachers(searchFilter, filterCallback, pageIndex);
        }
    }

    /**
     * While this is null, loadGrades sends a request; once it is set, the grade window is filled
     * from this list without one.
     */
    List<GetOtoBaseDataResponse.Result.Grade> gradeList;
    private SearchFilter lastFilter;

    /**
     * Fills the grade window from the cache and reports whether it could; loadGrades uses the
     * result to decide whether to fetch.
     */
    private boolean tryFillGrades() {
        boolean ready = false;
        if (gradeList != null) {
            getView().fillNianJiWindow(gradeList);
            ready = true;
        }
        return ready;
    }

    /**
     * Only the first call, or a call after a failed fetch, uses the network. If the response
     * carries a null grade list, nothing is filled and the next call fetches again. Failures
     * dismiss the dialog and show the message as a toast.
     */
    public void loadGrades() {
        if (!tryFillGrades()) {
            getView().processingDialog();
            addSubscription(ParentsApi.fetchOtoBaseData(new GetOtoBaseDataParams.Builder().build()).subscribe(new ApiSubscriber<GetOtoBaseDataResponse>() {
                @Override
                public void onSuccess(GetOtoBaseDataResponse baseDataResponse) {
                    gradeList = baseDataResponse.result.grade;
                    tryFillGrades();
                }

                @Override
                public void onError(String msg) {
                    getView().dismissProcessingDialog();
                    getView().toastMsg(msg);
                }

                @Override
                public void onFailure(String code, String msg) {
                    getView().dismissProcessingDialog();
                    getView().toastMsg(msg);
                }
            }));
        }
    }

    /**
     * The pageIndex parameter shadows the field, so the page-1 check in onSuccess refers to the
     * page that was requested. Unlike the list presenter, loadedCount is not cleared before
     * sending, and the page size read by advancePage is kept in this subscriber.
     */
    private void loadTeachers(SearchFilter param, FilterChangeCallback c, int pageIndex) {
        TeachersParams.Builder builder = new TeachersParams.Builder();
        TeachersParams teachersParams = builder.campusId(param.getKeyword())
                .cityId(CityNameFormatter.getCityId(AppConstants.AppColors.DEFAULT.getCode()))
                .categoryId(param.getCategoryId())
                .gradeId(param.getAreaCode())
                .districtId(param.getTeacherName())
                .name(param.getGradeName())
                .sex(c.getSex())
                .seniority(c.getSeniority())
                .pageInfo(pageIndex, pageSize).build();
        addSubscription(ParentsApi.getTeachers(teachersParams).subscribe(new ApiSubscriber<TeachersResponse>() {
            // Stays 0 unless onSuccess runs, so a failed request leaves pageIndex unchanged and
            // the next loadMore asks for the same page again.
            private int received = 0;

            @Override
            public void onSuccess(TeachersResponse teachersResponse) {
                // Emptiness uses the server's total; a later page with no rows still goes to
                // refreshTeachers.
                if (teachersResponse.result.total == 0 && pageIndex == 1) {
                    getView().displayEmptyPage();
                } else {
                    getView().refreshTeachers(teachersResponse.result.data, refreshing);
                }
                getView().refreshTeacherCounter(teachersResponse.result.total);
                received = teachersResponse.result.data.size();
                loadedCount = received;
            }

            @Override
            public void onError(String msg) {
                if (refreshing) getView().displayErrorPage();
                getView().toastMsg(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) getView().displayErrorPage();
            }

            @Override
            public void onFinally() {
                super.onFinally();
                advancePage(received);
            }

            @Override
            public void onFinish() {
                getView().dismissProcessingDialog();
                getView().refreshCompleted();
            }
        }));
    }

    /**
     * Example: a refresh returns 10 rows and pageIndex becomes 2; loadMore then returns 10 more
     * and it becomes 3. An empty or failed load keeps pageIndex but still clears refreshing.
     */
    private void advancePage(int loadedCount) {
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }

    /**
     * Maps the filter's course type to the region type string that loadRegions sends: 2 gives "1",
     * 3 gives "4", 0 gives "2", and every other value, including 1, gives "3".
     */
    private String regionTypeOf(int courseType) {
        String type;
        switch (courseType) {
            case 2:
                type = "1";
                break;
            case 3:
                type = "4";
                break;
            case 0:
                type = "2";
                break;
            default:
                type = "3";
                break;
        }
        return type;
    }

    /**
     * A failure passes null to the categories window, so the view is called whether the request
     * succeeds or fails.
     */
    public void loadCategories() {
        getView().processingDialog();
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
     * Course type 1 fills the teacher region window, and every other type fills the general region
     * window. The same split is used on failure, with null.
     */
    public void loadRegions(final SearchFilter filter) {
        getView().processingDialog();
        addSubscription(ParentsApi
                .searchRegions(new SearchRegionParams.Builder()
                        .cityId(CityNameFormatter.getCityId(AppConstants.AppColors.DEFAULT.getCode()))
                        .type(regionTypeOf(filter.getCourseType())).build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(response.result);
                        } else {
                            getView().fillRegionWindow(response.result);
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(null);
                        } else {
                            getView().fillRegionWindow(null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(null);
                        } else {
                            getView().fillRegionWindow(null);
                        }
                    }
                }));
    }

    /**
     * The request carries cityId, districtId and name, the last of them as its type, and the
     * result fills the campus list in the teacher region window. The failure overrides are empty
     * and do not call super, so a failure produces no view update.
     */
    public void loadTeacherCourseList(String category, String cityId, String districtId, String grade, String name) {
        getView().processingDialog();
        addSubscription(ParentsApi
                .getCampusListEasy(new CampusListEasyParams.Builder()
                        .cityId(cityId)
                        .districtId(districtId)

                        .type(name)

                        .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().fillTeacherRegionCampusList(response.result);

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
     * Requests banners for the "teacher_list" category and shows them. The failure overrides are
     * empty and skip super, so a failed banner load leaves the screen unchanged. Every page-1 load
     * calls this, but loadMore does not.
     */
    public void loadBanners() {
        addSubscription(ParentsApi
                .getBannerImages(new ListBannerImgParams.Builder()
                        .category("teacher_list")
                        .build())
                .subscribe(new ApiSubscriber<ListBannerResponse>() {

                    @Override
                    public void onSuccess(ListBannerResponse response) {
                        getView().disPlayBanner(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }
}
