/*
 * Feeds lesson plans to picker rows that all show one LessonTimeType, with at most one row
 * highlighted. selectedPosition holds the picked index, or -1 for none. getView lets the base
 * adapter create or bind the row, then reads the view holder from the row's tag and sets its
 * highlight. The highlight therefore follows the position, not the recycled view.
 */
package com.renteto.parents.x.ui.timetable.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;

import java.util.List;

/**
 * The dates or times of the lessons that can be picked for an audition, with the picked one
 * highlighted.
 */
public class LessonTimeSelectorAdapter extends BaseListAdapter<LessonTimeSelectorViewHolder, GoodsDetailResponse.Result.LessonPlan> {
    private final LessonTimeSelectorViewHolder.LessonTimeType type;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public LessonTimeSelectorAdapter(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans, LessonTimeSelectorViewHolder.LessonTimeType type) {
        super(lessonPlans);
        this.type = type;
    }

    /** New lessons to pick from; the previous pick is cleared. */
    public void updateLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans) {
        selectedPosition = -1;
        setData(lessonPlans);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is refreshed so the old pick loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected LessonTimeSelectorViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new LessonTimeSelectorViewHolder(inflater.inflate(R.layout.item_lesson_time_row, null), type);
    }

    @Override
    protected void bindViewHolder(LessonTimeSelectorViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        ((LessonTimeSelectorViewHolder) itemView.getTag()).setSelected(position == selectedPosition);
        return itemView;
    }
}
