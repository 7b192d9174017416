/*
 * Lists a child's attendance records, one info row each with lesson name, date and status text as
 * the response gives them; the list starts empty and setData replaces it.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendance of a child in the lessons of one course: lesson, date and status.
 */
public class AttendanceDetailsAdapter extends RecyclerView.Adapter<AttendanceDetailsAdapter.AttendanceViewHolder> {
    private final Context context;
    private final List<AttendanceDetailsResponse.ResultBean.Attendance> attendances = new ArrayList<>();

    /**
     * Starts with no rows; nothing shows until setData is called.
     */
    public AttendanceDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends, so a second call drops the earlier rows; null gives an empty
     * list.
     */
    public void setData(List<AttendanceDetailsResponse.ResultBean.Attendance> attendances) {
        this.attendances.clear();
        if (attendances != null) {
            this.attendances.addAll(attendances);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attendances.size();
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        // The shared row has an image slot these rows don't use; hiding it when the row is made is
        // enough, since recycled rows keep it hidden.
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        AttendanceDetailsResponse.ResultBean.Attendance attendance = attendances.get(position);
        holder.lesson.setText(attendance.lesson_name);
        holder.date.setText(attendance.lesson_date);
        // The status string is shown as it comes, without mapping it to a label.
        holder.status.setText(attendance.attendance_status);
    }

    static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        final TextView lesson;
        final TextView date;
        final TextView status;

        AttendanceViewHolder(View itemView) {
            super(itemView);
            lesson = (TextView) itemView.findViewById(R.id.rowTitle);
            date = (TextView) itemView.findViewById(R.id.rowSubtitle);
            status = (TextView) itemView.findViewById(R.id.rowAction1);
        }
    }
}
