/*
 * Lists lesson plans. The base adapter's create and bind calls are routed to protected hooks that
 * inflate a plan row and bind each item as a LessonPlan.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class CoursePlanAdapter extends BaseListAdapter {
    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createCoursePlanViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because createViewHolder only returns CoursePlanViewHolder instances.
        bindCoursePlan((CoursePlanViewHolder)holder, position);
    }

    protected CoursePlanViewHolder createCoursePlanViewHolder(LayoutInflater inflater, int viewType) {
        return new CoursePlanViewHolder(inflater.inflate(R.layout.widget_lesson_time_plan, null));
    }

    protected void bindCoursePlan(CoursePlanViewHolder holder, int position) {
        // Items must be LessonPlan objects, or this cast throws ClassCastException.
        holder.bind((GoodsDetailResponse.Result.LessonPlan) getItem(position), position);
    }

    /**
     * Protected, so only subclasses and this package can create it, and it hands the base a null
     * list.
     */
    protected CoursePlanAdapter() {
        super(null);
    }
}
