/*
 * Lists LessonPlan items. Each new row inflates widget_order_lesson_plan, gets an
 * OrderLessonViewHolder carrying the label passed to the constructor, and is then bound to the
 * plan at its position.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.LessonPlan;

import java.util.List;

public class OrderLessonAdapter extends BaseListAdapter<OrderLessonViewHolder,LessonPlan> {

    /**
     * Fixed for the adapter's lifetime and shared by every holder it creates.
     */
    private String label;


    public OrderLessonAdapter(List<LessonPlan> list,String label) {
        super(list);
        this.label = label;
    }

    @Override
    protected OrderLessonViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new OrderLessonViewHolder(inflater.inflate(R.layout.widget_order_lesson_plan,null),label);
    }

    @Override
    protected void bindViewHolder(OrderLessonViewHolder orderLessonViewHolder, int position) {
        orderLessonViewHolder.bindData(getItem(position),position);
    }
}
