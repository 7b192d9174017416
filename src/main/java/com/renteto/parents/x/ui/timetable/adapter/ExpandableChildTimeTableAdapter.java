/*
 * Holds its own copy of a course list and shows each course twice: once as a group row and once as
 * that group's single child, which is the same course object. Group rows reuse the shared info-row
 * layout, while the child is a padded TextView built in code. The host sets an
 * OnCourseClickListener, which a tap on a child's text reaches through onCourseClick.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of the selected day: one group per lesson (course and time); expanding it shows
 * the teacher, campus, classroom and address, and a tap on those details reports the lesson.
 */
public class ExpandableChildTimeTableAdapter extends BaseExpandableListAdapter {
    /**
     * Group positions index this list directly; it is replaced only through setTimeTableCourses.
     */
    private final List<TimeTableResponse.ResultBean.TimeTableCourse> courses = new ArrayList<>();
    private OnCourseClickListener listener;

    public ExpandableChildTimeTableAdapter(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        // A null list gives an empty timetable.
        setTimeTableCourses(courses);
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public ExpandableChildTimeTableAdapter setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTimeTableCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses.clear();
        if (courses != null) {
            this.courses.addAll(courses);
        }
        notifyDataSetChanged();
    }

    public void updateData(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        setTimeTableCourses(courses);
    }

    @Override
    public int getGroupCount() {
        return courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each lesson has exactly one detail row.
        return 1;
    }

    @Override
    public TimeTableResponse.ResultBean.TimeTableCourse getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public TimeTableResponse.ResultBean.TimeTableCourse getChild(int groupPosition, int childPosition) {
        // The child is the group's course itself, so childPosition plays no part.
        return courses.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        TimeTableResponse.ResultBean.TimeTableCourse course = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(course.goods_name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(course.start_time + "-" + course.end_time);
        ((TextView) convertView.findViewById(R.id.rowDetail)).setText(course.name);
        ((TextView) convertView.findViewById(R.id.rowAction1)).setText(course.lesson_over == 1 ? "已上课" : "未上课");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child is always a TextView made below, so the cast holds for views this
        // adapter returned.
        TextView details = (TextView) convertView;
        if (details == null) {
            Context context = parent.getContext();
            details = new TextView(context);
            // Converts 12 dp to pixels: at density 2.0 this is 24, which gives padding of 48 left,
            // 12 top, 24 right and 24 bottom.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            details.setPadding(padding * 2, padding / 2, padding, padding);
            // Rows of an AbsListView such as ExpandableListView take AbsListView.LayoutParams.
            details.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final TimeTableResponse.ResultBean.TimeTableCourse course = getChild(groupPosition, childPosition);
        details.setText("老师：" + course.teacher_name + "\n校区：" + course.campus_name
                + "\n教室：" + (course.classroom_name == null ? "" : course.classroom_name)
                + "\n地址：" + (course.address == null ? "" : course.address));
        // The handler is replaced on every bind, so a recycled view reports the course it now
        // shows.
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCourseClick(course);
                }
            }
        });
        return details;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Told the tapped lesson. Hosts override one of the two names (onCourseClick passes on to
     * onCourseClicked).
     */
    public abstract static class OnCourseClickListener {
        /**
         * By default hands off to onCourseClicked, which does nothing unless overridden.
         */
        public void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course) {
            onCourseClicked(course);
        }

        public void onCourseClicked(TimeTableResponse.ResultBean.TimeTableCourse course) {
        }
    }
}
