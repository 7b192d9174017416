/*
 * Loads a paged teacher list for TeacherSearchListView. The query comes from a SearchFilter plus a
 * FilterChangeCallback that supplies sex and seniority. The two apply methods store copies of
 * these and fetch page 1 with refreshing set; refresh repeats page 1 and loadMore fetches
 * pageIndex, both from the stored copies. loadTeachers clears loadedCount, the success callback
 * records the page size, and advancePage in onFinally moves pageIndex and clears refreshing.
 * searchFilter starts null, so applyFilter or applyFilterChange must run before refresh or
 * loadMore.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.utils.AppConstants;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.TeacherSearchListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow.FilterChangeCallback;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * 教师 数据请求器
 */
public class TeacherSearchListPresenter extends BasePresenter<TeacherSearchListView> {
    private int pageIndex = 1;
    private final int pageSize = 10;

    private boolean refreshing = false;
    private SearchFilter searchFilter;
    private FilterChangeCallback filterCallback = new FilterChangeCallback();
    private int loadedCount = 0;

    /**
     * A null filter becomes the campus default. The request uses param itself, while the copy kept
     * in searchFilter serves later refresh and loadMore calls. If copying fails, the previous
     * searchFilter stays.
     */
    public void applyFilter(SearchFilter param) {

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
        loadTeachers(param, filterCallback, 1);
    }

    /**
     * The filter copy is stored before the comparison. So even when the callback is unchanged and
     * false is returned, the next refresh or loadMore sends the new filter. Only a changed
     * callback starts a page-1 load and returns true.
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

        LogUtils.DEFAULT.log("TeacherSearchListPresenter", searchFilter.toString());
        LogUtils.DEFAULT.log("TeacherSearchListPresenter", c.toString());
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

        loadTeachers(param, c, 1);
        return true;
    }

    public void refresh() {
        refreshing = true;
        loadTeachers(searchFilter, filterCallback, 1);
    }

    public void loadMore() {
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadTeachers(searchFilter, filterCallback, pageIndex);
        }
    }

    /**
     * The pageIndex parameter shadows the field, so the page-1 check in onSuccess compares the
     * page that was requested. Sex and seniority come from the callback; every other value comes
     * from the filter or the current city.
     */
    private void loadTeachers(SearchFilter param, FilterChangeCallback c, int pageIndex) {
        TeachersParams.Builder builder = new TeachersParams.Builder();
        TeachersParams teachersParams = builder.campusId(param.getKeyword())
                .cityId(CityNameFormatter.getCityId(AppConstants.AppColors.DEFAULT.getCode()))
                .categoryId(param.getCategoryId())
                .districtId(param.getTeacherName())
                .gradeId(param.getAreaCode())
                .name(param.getGradeName())
                .sex(c.getSex())
                .seniority(c.getSeniority())
                .pageInfo(pageIndex, pageSize).build();
        // Cleared before sending, so while a request is pending or after it fails, loadMore sees 0
        // and shows the no-more tip instead of sending a request.
        loadedCount = 0;
        addSubscription(ParentsApi.getTeachers(teachersParams).subscribe(new ApiSubscriber<TeachersResponse>() {
            @Override
            public void onSuccess(TeachersResponse teachersResponse) {
                // Emptiness is judged by the server's total, not by the size of this page's data.
                if (teachersResponse.result.total == 0 && pageIndex == 1) {
                    getView().displayEmptyPage();
                } else {
                    getView().refreshTeachers(teachersResponse.result.data, refreshing);
                }
                getView().refreshTeacherCounter(teachersResponse.result.total);
                loadedCount = teachersResponse.result.data.size();
            }

            @Override
            public void onError(String msg) {
                // Only loads started with refreshing set show the error page; a failed loadMore
                // just shows the message as a toast.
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
                advancePage(loadedCount);
            }

            @Override
            public void onFinish() {
                getView().dismissProcessingDialog();
                getView().refreshCompleted();
            }
        }));
    }

    /**
     * After a refresh that returned rows, the next page is 2; otherwise a non-empty page moves
     * pageIndex one forward. An empty result keeps pageIndex, and refreshing is cleared either
     * way. Example: a refresh with 10 rows sets 2, then a loadMore with 10 rows sets 3.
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


}
