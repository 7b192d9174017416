/*
 * Drives a course-picking screen for invoicing. It first fetches the campus, year and season
 * filter lists for a student and shows them with their defaults, then fetches courses for the
 * selected combination. The chosen filter ids live in the static FilterSelection, which every
 * selection handler and reloadCourses read and write. studentId is stored by loadFilterFactors and
 * reused by every later course request, so loadFilterFactors must run before any course load. Each
 * request shows the processing dialog first and ends in the view's course list, an empty page or
 * an error page.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.InvoiceCoursesView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class InvoiceCoursesPresenter extends BasePresenter<InvoiceCoursesView> {
    /**
     * Null until loadFilterFactors runs; loadCourses sends whatever value is here.
     */
    private String studentId;


    public void loadFilterFactors(String studentId) {
        this.studentId = studentId;
        getView().processingDialog();
        addSubscription(ParentsApi.getInvoiceCourseFilter(new InvoiceCourseFilterParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId(studentId)
                .build()).subscribe(new ApiSubscriber<InvoiceCourseFilterResponse>() {
            @Override
            public void onSuccess(InvoiceCourseFilterResponse data) {
                // If any of the three filter lists is missing or empty, no course request is made
                // at all.
                if (hasEmptyFilters(data)) {
                    getView().displayEmptyPage();
                } else {
                    getView().fillFilterFactor(data.result.campus_factors, data.result.default_campus,
                            data.result.year_factors, data.result.default_year,
                            data.result.season_factors, data.result.default_season);
                    // A missing default leaves that id null, and the first course request is then
                    // sent with a null id for that filter.
                    FilterSelection.campusId = data.result.default_campus != null ? data.result.default_campus.id : null;
                    FilterSelection.yearId = data.result.default_year != null ? data.result.default_year.id : null;
                    FilterSelection.seasonId = data.result.default_season != null ? data.result.default_season.id : null;
                    loadCourses(FilterSelection.campusId, FilterSelection.yearId, FilterSelection.seasonId);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                getView().displayErrorPage();
            }
        }));
    }

    /**
     * True when the result is null or any one list is null or empty. For example, two campuses,
     * one year and zero seasons gives true.
     */
    private boolean hasEmptyFilters(InvoiceCourseFilterResponse filterResponse) {
        return filterResponse.result == null
                || filterResponse.result.campus_factors == null || filterResponse.result.campus_factors.size() == 0
                || filterResponse.result.season_factors == null || filterResponse.result.season_factors.size() == 0
                || filterResponse.result.year_factors == null || filterResponse.result.year_factors.size() == 0;
    }


    /**
     * Static fields are shared by all presenter instances and outlive any one screen. A later
     * screen therefore sees the last selection until clearSelection is called or loadFilterFactors
     * overwrites it with the defaults.
     */
    public static class FilterSelection {
        public static String campusId;
        public static String yearId;
        public static String seasonId;

        public static void clearSelection() {
            campusId = null;
            yearId = null;
            seasonId = null;
        }
    }


    /**
     * The new id is compared with the stored one, so picking the current campus again sends no
     * request. With a stored null and a new "5", the two differ, so "5" is stored and courses
     * reload with the unchanged year and season.
     */
    public void onCampusSelected(String campusId) {
        if (!campusId.equals(FilterSelection.campusId)) {
            FilterSelection.campusId = campusId;
            loadCourses(FilterSelection.campusId, FilterSelection.yearId, FilterSelection.seasonId);
        }
    }

    public void onYearSelected(String yearFactorId) {
        if (!yearFactorId.equals(FilterSelection.yearId)) {
            FilterSelection.yearId = yearFactorId;
            loadCourses(FilterSelection.campusId, FilterSelection.yearId, FilterSelection.seasonId);
        }
    }

    public void onSeasonSelected(String seasonFactorId) {
        if (!seasonFactorId.equals(FilterSelection.seasonId)) {
            FilterSelection.seasonId = seasonFactorId;
            loadCourses(FilterSelection.campusId, FilterSelection.yearId, FilterSelection.seasonId);
        }
    }


    /**
     * Repeats the course request with the current selection, without changing it.
     */
    public void reloadCourses() {
        loadCourses(FilterSelection.campusId, FilterSelection.yearId, FilterSelection.seasonId);
    }


    private void loadCourses(String campusId, String yearId, String seasonId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getInvoiceCourses(new InvoiceCoursesParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId(studentId)
                .campusId(campusId)
                .yearId(yearId)
                .seasonId(seasonId)
                .build()).subscribe(new ApiSubscriber<InvoiceCoursesResponse>() {
            @Override
            public void onSuccess(InvoiceCoursesResponse data) {
                if (data.result.data.size() == 0) {
                    // An empty course list is reported through the failure path, which shows the empty page.
                    throw new NullPointerException("#onResponseOptionFail will be invoked.");
                }
                getView().fillCourses(data.result.data);
            }

            @Override
            public void onResponseOptionFail() {
                getView().displayEmptyPage(getView().visitActivity().getString(R.string.text_empty_invoice_courses));
            }


            @Override
            public void onFailure(String code, String msg) {
                // Unlike loadFilterFactors, failures of the course request call the overload of
                // displayErrorPage that takes a message.
                getView().displayErrorPage("");
            }

            @Override
            public void onError(String msg) {
                getView().displayErrorPage("");
            }
        }));
    }

}
