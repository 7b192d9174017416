/*
 * Lists one child's courses, each row showing the course name with a comment action and an
 * attendance action whose taps go to a CourseActionListener. Courses arrive through the
 * constructor, replaceCourses or appendCourses, and each of these ends in a redraw. After a
 * comment is sent, the screen calls updateCommentStatus with the order id, so the matching rows
 * switch from 评价 to 已评价 without a reload.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A child's courses, each with a "评价" (comment) and a "考勤" (attendance) action.
 */
public class CoursesAdapter extends BaseAdapter {

    public interface CourseActionListener {
        void onCommentClick(StudentCourseResponse.Result.CourseDetail courseDetail);

        void onAttendanceClick(StudentCourseResponse.Result.CourseDetail courseDetail);
    }

    private final List<StudentCourseResponse.Result.CourseDetail> courses = new ArrayList<>();
    private final CourseActionListener listener;

    public CoursesAdapter(List<StudentCourseResponse.Result.CourseDetail> courses, CourseActionListener listener) {
        this.listener = listener;
        appendCourses(courses);
    }

    public void replaceCourses(List<StudentCourseResponse.Result.CourseDetail> courses) {
        this.courses.clear();
        appendCourses(courses);
    }

    /**
     * Adds after the current courses, as for a further page; null adds nothing but still redraws.
     */
    public void appendCourses(List<StudentCourseResponse.Result.CourseDetail> courses) {
        if (courses != null) {
            this.courses.addAll(courses);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the courses of the given order as commented (no further comment allowed). Tells
     * whether a course was changed.
     */
    public boolean updateCommentStatus(String orderId) {
        boolean changed = false;
        for (StudentCourseResponse.Result.CourseDetail course : courses) {
            // Only rows still open for comment ("1") are changed, so a second call with the same
            // id returns false and skips the redraw. A null orderId matches nothing. For example,
            // with two courses of order 42 both at "1", both become "0" and the call returns true.
            if (orderId != null && orderId.equals(course.order_id) && "1".equals(course.is_allow_comment)) {
                course.is_allow_comment = "0";
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public StudentCourseResponse.Result.CourseDetail getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        final StudentCourseResponse.Result.CourseDetail course = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(course.course_name);
        TextView comment = (TextView) convertView.findViewById(R.id.rowAction1);
        // Any value other than "1", null included, shows the commented label. The listener is
        // still called on a tap, so the screen decides what follows.
        comment.setText("1".equals(course.is_allow_comment) ? "评价" : "已评价");
        // A new listener is set on every bind so that a recycled row reports the course now at its
        // position, not the one it first showed.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(course);
                }
            }
        });
        TextView attendance = (TextView) convertView.findViewById(R.id.rowAction2);
        attendance.setText("考勤");
        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttendanceClick(course);
                }
            }
        });
        return convertView;
    }
}
