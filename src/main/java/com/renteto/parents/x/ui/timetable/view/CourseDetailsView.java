/*
 * View contract for course details. It receives the detail result, a comment count string with its
 * comment list, and the outcome of adding the course to the shopping cart as either a response or
 * an error message.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CourseDetailsView extends BaseView {
    void refreshCourseDetails(GoodsDetailResponse.Result resultBean);

    void fillCourseComments(String count, List<GoodsCommentsResponse.Result.GoodsComment> commentList);

    void addShopCarState(AddShopCarStateResponse response);

    void addShopCarError(String error);
}
