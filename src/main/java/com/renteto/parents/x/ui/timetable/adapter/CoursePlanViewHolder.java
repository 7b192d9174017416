/*
 * Fills one row of a course plan from a LessonPlan, using the views of the shared info-row layout.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/**
 * One lesson of a course plan: its number, date and weekday, class time and whether it is over.
 */
public class CoursePlanViewHolder extends BaseViewHolder<GoodsDetailResponse.Result.LessonPlan> {
    private final TextView lesson;
    private final TextView date;
    private final TextView time;
    private final TextView state;

    public CoursePlanViewHolder(View itemView) {
        super(itemView);
        lesson = (TextView) itemView.findViewById(R.id.rowTitle);
        date = (TextView) itemView.findViewById(R.id.rowSubtitle);
        time = (TextView) itemView.findViewById(R.id.rowDetail);
        state = (TextView) itemView.findViewById(R.id.rowAction1);
    }

    public void bind(GoodsDetailResponse.Result.LessonPlan plan, int position) {
        // A lesson_num of 3 shows as "第3课".
        lesson.setText("第" + plan.lesson_num + "课");
        // A null goods_week leaves only open_date and a trailing space; otherwise "周" goes before
        // the weekday.
        date.setText(plan.open_date + " " + (plan.goods_week == null ? "" : "周" + plan.goods_week));
        time.setText(plan.class_time);
        // Only an is_finished of exactly "1" shows "已结束"; any other value, null included, blanks
        // the view, so a reused row keeps no old state.
        state.setText("1".equals(plan.is_finished) ? "已结束" : "");
    }
}
