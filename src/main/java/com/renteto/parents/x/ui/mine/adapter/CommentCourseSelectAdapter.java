/*
 * Shows the lessons of one course as rows that invite a comment, each giving the lesson's name and
 * date with the row image hidden. The screen fills it through setLessons, which replaces the whole
 * list and redraws. Until that call the list is empty and no row is shown.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of a course that can be commented on: name and date of each.
 */
public class CommentCourseSelectAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy of the lessons; setLessons clears it before adding, so calling it twice with the
     * same list shows each lesson once, not twice.
     */
    private final List<CommentGoodsDetailResponse.Result.LessonsBean> lessons = new ArrayList<>();

    public CommentCourseSelectAdapter(Context context) {
        this.context = context;
    }

    public void setLessons(List<CommentGoodsDetailResponse.Result.LessonsBean> lessons) {
        this.lessons.clear();
        if (lessons != null) {
            this.lessons.addAll(lessons);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public CommentGoodsDetailResponse.Result.LessonsBean getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
            // Hiding the image only when a row is first inflated is enough, because recycled rows
            // come back from this adapter with the image already hidden.
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        CommentGoodsDetailResponse.Result.LessonsBean lesson = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(lesson.lesson_name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(lesson.lesson_date);
        ((TextView) convertView.findViewById(R.id.rowAction1)).setText("去评价");
        return convertView;
    }
}
