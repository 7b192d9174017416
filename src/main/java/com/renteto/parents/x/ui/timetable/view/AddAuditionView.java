package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Description: 提交预约页面
 */
public interface AddAuditionView extends BaseView {

    /**
     * 空态展示
     */
    void renderNoLessonPlans();

    /**
     * 展示预约成功
     */
    void displayAppointSuccessfulWindow();

    /**
     * 展示时间选择器
     */
    void initTimeSelectorWindow(List<GoodsDetailResponse.Result.LessonPlan> dateList,
                                Map<String, List<GoodsDetailResponse.Result.LessonPlan>> timeSpans);
}
