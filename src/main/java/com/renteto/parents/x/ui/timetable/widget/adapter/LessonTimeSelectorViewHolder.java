package com.renteto.parents.x.ui.timetable.widget.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/**
 * One choice of the audition time picker: the lesson's date and weekday (Date) or its class time
 * (Time); the chosen row is highlighted.
 */
public class LessonTimeSelectorViewHolder extends BaseViewHolder<GoodsDetailResponse.Result.LessonPlan> {

    /** What a row of the picker shows of a lesson. */
    public enum LessonTimeType {
        Date, Time
    }

    private final TextView text;
    private final LessonTimeType type;

    public LessonTimeSelectorViewHolder(View itemView, LessonTimeType type) {
        super(itemView);
        this.type = type;
        text = (TextView) itemView.findViewById(R.id.lessonTimeText);
    }

    @Override
    public void bindData(GoodsDetailResponse.Result.LessonPlan plan, int position) {
        if (type == LessonTimeType.Date) {
            text.setText(plan.open_date + (plan.goods_week == null ? "" : " 周" + plan.goods_week));
        } else {
            text.setText(plan.class_time);
        }
    }

    public void setSelected(boolean selected) {
        itemView.setBackgroundColor(selected ? Color.parseColor("#FFF3E0") : Color.TRANSPARENT);
    }
}
