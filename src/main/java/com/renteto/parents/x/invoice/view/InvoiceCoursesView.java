/*
 * The presenter fills in the filters and then the course rows, or shows one of two messages. The
 * empty page means no courses match, and the error page means loading failed.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse.Result;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Courses that can still be invoiced, with the campus/year/season filters above them.
 */
public interface InvoiceCoursesView extends BaseRefreshableView {
    /**
     * Each filter list is passed together with its currently chosen entry.
     */
    void fillFilterFactor(List<Result.CampusFactor> campusFactors, Result.CampusFactor selectedCampus,
                          List<Result.YearFactor> yearFactors, Result.YearFactor selectedYear,
                          List<Result.SeasonFactor> seasonFactors, Result.SeasonFactor selectedSeason);

    void fillCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> data);

    void displayEmptyPage(String msg);

    void displayErrorPage(String msg);
}
