/*
 * Feeds the search screen's filter popups and result lists. Category, region, teacher and campus
 * lists are fetched from the API and pushed into the matching view windows. Grade, course-kind and
 * teaching-mode options come from a base-data response cached in baseData, and grades are also
 * cached on their own in grades, so repeat loads skip the network. applyFilter keeps a copy of the
 * last filter and routes a changed filter by its course type to one of four refresh calls on the
 * view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils.AppLogLevel;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.SearchListView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

public class SearchListPresenter extends BasePresenter<SearchListView> {
    /**
     * Copy of the last filter accepted by applyFilter; null before the first one or after a failed
     * copy.
     */
    private SearchFilter filter;

    /**
     * On failure or error the categories window is filled with null, which the view has to treat
     * as no data.
     */
    public void loadCategories() {
        getView().processingDialog();
        addSubscription(RxTransformers.getCategories().subscribe(new ApiSubscriber<CategoryResponse>() {

            @Override
            public void onSuccess(CategoryResponse entity) {
                getView().fillCategoriesWindow(entity.result.category);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().fillCategoriesWindow(null);
            }

            @Override
            public void onError(String errorMsg) {
                getView().fillCategoriesWindow(null);
            }
        }));
    }

    /**
     * Chooses which popup loadFilterData fills from baseData: grades, course categories or
     * teaching modes.
     */
    public enum FilterKind {
        NianJi,
        KeCheng,
        ShouModel
    }

    /**
     * Result of the first successful getOtoBaseData response, kept so later loadFilterData calls
     * need no request.
     */
    GetOtoBaseDataResponse.Result baseData = null;

    /**
     * Fills from baseData when it is present; otherwise it fetches the data, stores it and fills
     * the same kind from the new copy. For example, after a successful first NianJi call, a later
     * ShouModel call is answered from the cache without opening the dialog.
     */
    public void loadFilterData(final FilterKind kind) {
        if (!fillFromBaseData(kind)) {
            getView().processingDialog();
            addSubscription(ParentsApi.getOtoBaseData(new GetOtoBaseDataParams.Builder().build())
                    .subscribe(new ApiSubscriber<GetOtoBaseDataResponse>() {
                        @Override
                        public void onSuccess(GetOtoBaseDataResponse entity) {
                            baseData = entity.result;
                            fillFromBaseData(kind);
                        }

                    }));
        }
    }

    /**
     * Grade list from the last successful fetchOtoBaseData call, held apart from baseData.
     */
    List<GetOtoBaseDataResponse.Result.Grade> grades;

    /**
     * Same cache-or-fetch pattern as loadFilterData, but only for grades, and using
     * fetchOtoBaseData and the grades field.
     */
    public void loadGrades() {
        if (!fillGradesFromCache()) {
            getView().processingDialog();
            addSubscription(ParentsApi.fetchOtoBaseData(new GetOtoBaseDataParams.Builder().build())
                    .subscribe(new ApiSubscriber<GetOtoBaseDataResponse>() {
                        @Override
                        public void onSuccess(GetOtoBaseDataResponse entity) {
                            grades = entity.result.grade;
                            fillGradesFromCache();
                        }

                    }));
        }
    }

    /**
     * Returns false only when baseData is null, which tells the caller to fetch it. For KeCheng
     * the categories window is given null, not a field of baseData.
     */
    private boolean fillFromBaseData(FilterKind kind) {
        boolean filled = false;
        if (baseData != null) {
            filled = true;
            switch (kind) {
                case NianJi:
                    getView().fillNianJiWindow(baseData.grade);
                    break;
                case KeCheng:
                    getView().fillKeChengFenLeiWindow(null);
                    break;
                case ShouModel:
                    getView().fillAllOneToOneListWindow(baseData.oto_teaching_mode);
                    break;
            }
        }
        return filled;
    }

    private boolean fillGradesFromCache() {
        boolean filled = false;
        if (grades != null) {
            filled = true;
            getView().fillNianJiWindow(grades);
        }
        return filled;
    }


    /**
     * The city ID comes from CityNameFormatter with "100" as its argument, and the whole response
     * goes to the teacher list window.
     */
    public void loadTeacherList(String campusId, String districtId, String categoryId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                .categoryId(categoryId)
                .districtId(districtId)
                .campusId(campusId)
                .cityId(CityNameFormatter.getCityId("100"))
                .build())
                .subscribe(new ApiSubscriber<GoodsTeacherListResponse>() {
                    @Override
                    public void onSuccess(GoodsTeacherListResponse entity) {
                        getView().fillAllTeacherListWindow(entity);
                    }

                }));
    }


    /**
     * Course type 1 sends results to the teacher region window and any other type to the general
     * region window. Failure and error fill the same window with null.
     */
    public void loadRegions(final SearchFilter filter) {
        getView().processingDialog();
        addSubscription(ParentsApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getValue()))
                .type(toRegionType(filter.getCourseType()))
                .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse entity) {
                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(entity.result);
                        }else {
                            getView().fillRegionWindow(entity.result);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(null);
                        }else {
                            getView().fillRegionWindow(null);
                        }
                    }

                    @Override
                    public void onError(String message) {

                        if (filter.getCourseType() == 1) {
                            getView().fillTeacherRegionWindow(null);
                        }else {
                            getView().fillRegionWindow(null);
                        }                    }

                }));
    }

    /**
     * Maps the filter's course type to the region type string sent to the API. 0 gives "2", 2
     * gives "1", 3 gives "4", and any other value, 1 included, gives "3".
     */
    private String toRegionType(int filterType) {
        switch (filterType) {
            case 0:
                return "2";
            case 2:
                return "1";
            case 3:
                return "4";
            default:
                return "3";
        }
    }

    /**
     * Null and a filter equal to the stored one are ignored, so applying the same filter twice
     * triggers one refresh. Storing a copy means later changes to the caller's object show up as a
     * change on the next call. Routing: 0 shows courses, 2 campuses, 3 one-to-one and any other
     * value teachers. The view receives the caller's filter, not the copy.
     */
    public void applyFilter(SearchFilter filter) {
        if (filter == null || filter.equals(this.filter)) {
            return;
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            this.filter = null;
        }
        switch (filter.getCourseType()) {
            case 0:
                showCourseResults(filter);
                break;
            case 2:
                showCampusResults(filter);
                break;
            case 3:
                showOneToOneResults(filter);
                break;
            default:
                showTeacherResults(filter);
                break;
        }
    }

    /**
     * Each show method logs the filter under the presenter's tag before asking the view to refresh
     * the matching list.
     */
    private void showCourseResults(SearchFilter filter) {
        AppLogLevel.LogWriter.log("SearchListPresenter", "Courses -> %s", filter.toString());
        getView().refreshCourseSearchList(filter);
    }

    private void showCampusResults(SearchFilter filter) {
        AppLogLevel.LogWriter.log("SearchListPresenter", "Campuses -> %s", filter.toString());
        getView().refreshCampusSearchList(filter);
    }

    private void showTeacherResults(SearchFilter filter) {
        AppLogLevel.LogWriter.log("SearchListPresenter", "Teacher -> %s", filter.toString());
        getView().refreshTeacherSearchList(filter);
    }

    private void showOneToOneResults(SearchFilter filter) {
        AppLogLevel.LogWriter.log("SearchListPresenter", "OneToOne -> %s", filter.toString());
        getView().refreshOneToOneSearchList(filter);
    }


    /**
     * Sends cityId, district_id and type. A type of "1" routes the result to the campus course
     * list and any other type to the teacher region campus list.
     */
    public void loadCampusListEasy(String campus_id, String cityId, String district_id, String classify_id, final String type) {
        getView().processingDialog();
        addSubscription(ParentsApi.getCampusListEasy(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(district_id)
                .type(type)
                .build())
                .subscribe(new ApiSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse entity) {
                        if ("1".equals(type)) {
                            getView().fillCampusCourseListEasy(entity.result);
                        } else {
                            getView().fillTeacherRegionCampusList(entity.result);
                        }
                    }

                }));
    }
}
