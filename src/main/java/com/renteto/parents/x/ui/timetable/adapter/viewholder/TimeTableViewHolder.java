/*
 * Fills one timetable row from a TimeTableCourse. The constructor finds the six views once, and
 * bind loads the child's picture through ImageLoader, falling back to the default child icon on
 * error. It then writes the course, teacher, place, date and time, and lesson state as text.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

/**
 * One lesson of a child's timetable: child avatar, course, time, teacher and place, and whether
 * the lesson is over.
 */
public class TimeTableViewHolder extends RecyclerView.ViewHolder {
    private final ImageView avatar;
    private final TextView course;
    private final TextView teacher;
    private final TextView place;
    private final TextView time;
    private final TextView state;

    public TimeTableViewHolder(View itemView) {
        super(itemView);
        // The row layout's generic ids are mapped by meaning here: rowTitle holds the course,
        // rowSubtitle the teacher, rowDetail the place, rowAction1 the time and rowAction2 the
        // state.
        avatar = (ImageView) itemView.findViewById(R.id.rowImage);
        course = (TextView) itemView.findViewById(R.id.rowTitle);
        teacher = (TextView) itemView.findViewById(R.id.rowSubtitle);
        place = (TextView) itemView.findViewById(R.id.rowDetail);
        time = (TextView) itemView.findViewById(R.id.rowAction1);
        state = (TextView) itemView.findViewById(R.id.rowAction2);
    }

    public void bind(TimeTableResponse.ResultBean.TimeTableCourse course, int position) {
        ImageLoader.load(itemView.getContext(), course.avatar, avatar, new RequestOptions().error(R.mipmap.ic_default_child));
        this.course.setText(course.goods_name);
        teacher.setText("老师：" + course.teacher_name);
        // A null classroom name leaves the campus followed by a single space rather than the word
        // null.
        place.setText(course.campus_name + " " + (course.classroom_name == null ? "" : course.classroom_name));
        time.setText(course.open_date + " " + course.start_time + "-" + course.end_time);
        // Only lesson_over equal to 1 shows 已上课; 0 or any other value shows 未上课.
        state.setText(course.lesson_over == 1 ? "已上课" : "未上课");
    }
}
