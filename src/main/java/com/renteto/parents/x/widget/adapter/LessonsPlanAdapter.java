/*
 * Feeds a list view with one row per lesson plan, numbered from 1. setPlans swaps in the list and
 * triggers a redraw. getCount and getView then read that list. Each row is inflated once and
 * reused, with its three text views cached in a holder stored as the row's tag. Plans whose
 * is_finished is "1" are drawn with their views disabled.
 */
package com.renteto.parents.x.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.ListUtils;

import java.util.List;

public class LessonsPlanAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stays null until setPlans is called.
     */
    private List<GoodsDetailResponse.Result.LessonPlan> plans;

    public LessonsPlanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setPlans(List<GoodsDetailResponse.Result.LessonPlan> plans) {
        // Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the
        // list view call getCount and getView again.
        this.plans = plans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.size(plans);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the plan at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonPlanViewHolder holder;
        GoodsDetailResponse.Result.LessonPlan planinfo = plans.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_lesson_plan_item, parent, false);
            holder = new LessonPlanViewHolder();
            holder.lessonOrder = (TextView) convertView.findViewById(R.id.lessonOrder);
            holder.lessonTime = (TextView) convertView.findViewById(R.id.lessonTimePlan);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.tvOrder);
            convertView.setTag(holder);
        } else {
            holder = (LessonPlanViewHolder) convertView.getTag();
        }

        // Shrink the order number as it gets more digits
        if (position < 9) {
            // position is zero-based, so below 9 covers labels 1 to 9 and below 99 covers 10 to
            // 99; for example position 9 shows "10" at 9sp and position 99 shows "100" at 6sp.
            holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (position < 99) {
            holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        } else {
            holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        }

        holder.lessonOrder.setText("第" + (position + 1) + "课时");
        holder.orderNumber.setText(String.valueOf((position + 1)));

        // Any other value, including null, leaves the row enabled. Both branches set all three
        // views because a reused row may still carry the previous row's state.
        if ("1".equals(planinfo.is_finished)) {
            holder.lessonTime.setEnabled(false);
            holder.lessonOrder.setEnabled(false);
            holder.orderNumber.setEnabled(false);
        } else {
            holder.orderNumber.setEnabled(true);
            holder.lessonOrder.setEnabled(true);
            holder.lessonTime.setEnabled(true);
        }

        // A null field is printed as the text "null" by string concatenation.
        holder.lessonTime.setText(planinfo.open_date
                + "  " + "周" + planinfo.goods_week
                + "  " + planinfo.class_time);

        return convertView;
    }

    /**
     * Kept as the row's tag so reused rows skip the findViewById lookups.
     */
    static class LessonPlanViewHolder {
        TextView lessonOrder;
        TextView lessonTime;
        TextView orderNumber;
    }
}
