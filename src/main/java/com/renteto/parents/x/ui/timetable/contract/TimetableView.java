package com.renteto.parents.x.ui.timetable.contract;

import com.renteto.parents.x.ui.timetable.entity.CourseInfo;

import java.util.List;

/**
 * What the shopping cart's adapter (ShopCarAdapter) asks of its screen.
 */
public interface TimetableView {

    void showAllTicked(boolean allTicked);

    void showTickedTotal(int count, String totalText, double total);

    void openCampus(String campusId);

    void openCourseList(String unused);

    void openCourse(String goodsId);

    void deleteItems(List<String> cartIds);

    void clearOverdueItems();

    /**
     * The ticked items per campus and the names of the ticked overdue items are passed together.
     */
    void settle(List<CourseInfo> courses, List<String> overdueNames);

    void showHasGoods(boolean hasGoods);

    void openDiscountRule(String discountId);
}
