/*
 * Shows a list of timetable courses. onCreateViewHolder and onBindViewHolder pass to public
 * methods that inflate the layout from getLayoutId and bind each course, and they wire a row click
 * to an optional listener. The list is held by reference and replaced whole through setCourses,
 * which rebinds every row.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.TimeTableViewHolder;

import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter {
    private ItemClickListener itemClickListener;
    /**
     * May be null, in which case the list shows no rows.
     */
    public List<TimeTableResponse.ResultBean.TimeTableCourse> courses;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TimeTableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeTableViewHolder(parent, viewType);
    }

    public TimeTableViewHolder createTimeTableViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout root's layout_* attributes.
        return new TimeTableViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindViewHolder(final TimeTableViewHolder holder, final int position) {
        // The listener field is read at click time, so setting it after binding still works. The
        // position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unless getItemId is overridden, RecyclerView.Adapter returns
                    // RecyclerView.NO_ID here.
                    itemClickListener.onItemClick(holder.itemView, position, getItemId(position));
                }
            }
        });
        holder.bind(courses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }


    public TimeTableAdapter(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses = courses;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public TimeTableResponse.ResultBean.TimeTableCourse getCourse(int index){
        return courses.get(index);
    }


    /**
     * Subclasses override this to bind the same holder to a different row layout.
     */
    protected int getLayoutId() {
        return R.layout.widget_child_timetable;
    }

    public void setCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position, long id);
    }

}
