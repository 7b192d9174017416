/*
 * Routes an applied SearchFilter to the course or teacher search list of CampusSearchView, and
 * loads the full teacher list for one campus. applyFilter skips null or unchanged filters, stores
 * a copy and picks the list from the course type. The stored copy is only read for that equality
 * check.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CampusSearchPresenter extends BasePresenter<CampusSearchView> {
    private SearchFilter filter;

    public void applyFilter(SearchFilter filter) {
        if (null == filter || filter.equals(this.filter)) return;
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            this.filter = null;
        }
        // Course type 0 shows courses, and any other value shows teachers, using the caller's
        // filter rather than the stored copy.
        switch (filter.getCourseType()) {
            case 0:
                showCourses(filter);
                break;
            default:
                showTeachers(filter);
        }
    }


    /**
     * 拉取所有老师
     */
    public void loadTeachers(String campusId, String subjectTypeId, String sortTypeId) {
        getView().processingDialog();
        // sortTypeId is sent as categoryId and subjectTypeId as districtId. Failures are ignored,
        // and on success the whole response goes to the view.
        addSubscription(ParentsApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                .categoryId(sortTypeId)
                .districtId(subjectTypeId)
                .campusId(campusId)
                .cityId(CityNameFormatter.getCityId("100"))
                .build()
        ).subscribe(new ApiSubscriber<GoodsTeacherListResponse>() {
            @Override
            public void onSuccess(GoodsTeacherListResponse response) {
                getView().fillAllTeacherListWindow(response);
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
     * Logs the filter before asking the view to rebuild its course list.
     */
    private void showCourses(SearchFilter searchFilter) {
        LogUtils.DEFAULT.log("CampusSearchPresenter", "Courses -> %s", searchFilter.toString());
        getView().refreshCourseSearchList(searchFilter);
    }


    private void showTeachers(SearchFilter searchFilter) {
        LogUtils.DEFAULT.log("CampusSearchPresenter", "Teacher -> %s", searchFilter.toString());
        getView().refreshTeacherSearchList(searchFilter);
    }
}
