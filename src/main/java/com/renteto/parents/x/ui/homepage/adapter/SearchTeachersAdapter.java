/*
 * Lists teachers in a ListView on the generic item_info_row layout. The adapter owns its list:
 * replaceData clears it and then adds, addData and appendData add after the rows shown, and each
 * of them notifies. Each bind looks up the row's views again, because no holder is kept.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Teachers found by a search: photo, name, teaching years, labels and, outside one campus's
 * results, the campus.
 */
public class SearchTeachersAdapter extends BaseAdapter {
    private final List<TeachersResponse.Result.Teacher> teachers = new ArrayList<>();
    /**
     * Fixed at construction; when true, the campus slot is hidden on every row.
     */
    private final boolean isCampusSearchResult;

    public SearchTeachersAdapter(List<TeachersResponse.Result.Teacher> teachers, boolean isCampusSearchResult) {
        this.isCampusSearchResult = isCampusSearchResult;
        // A null list leaves the adapter empty.
        replaceData(teachers);
    }

    public void replaceData(List<TeachersResponse.Result.Teacher> teachers) {
        this.teachers.clear();
        addData(teachers);
    }

    public void addData(List<TeachersResponse.Result.Teacher> teachers) {
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<TeachersResponse.Result.Teacher> teachers) {
        addData(teachers);
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public TeachersResponse.Result.Teacher getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
        }
        // Every text is set on each bind, to an empty string when the value is missing, so
        // recycled rows keep nothing from earlier teachers. An empty real name shows the
        // placeholder, and labels are joined with two spaces.
        TeachersResponse.Result.Teacher teacher = getItem(position);
        // The default teacher image shows when the photo fails to load.
        ImageLoader.load(parent.getContext(), teacher.photo, (ImageView) convertView.findViewById(R.id.rowImage),
                new RequestOptions().error(R.mipmap.ic_default_teacher));
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(TextUtils.isEmpty(teacher.realname) ? "待定" : teacher.realname);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(TextUtils.isEmpty(teacher.seniority) ? ""
                : parent.getContext().getString(R.string.text_teacher_teaching_years, teacher.seniority));
        ((TextView) convertView.findViewById(R.id.rowDetail)).setText(teacher.label == null ? "" : TextUtils.join("  ", teacher.label));
        // The first action slot holds the campus name; it is filled even when hidden.
        TextView campus = (TextView) convertView.findViewById(R.id.rowAction1);
        campus.setVisibility(isCampusSearchResult ? View.GONE : View.VISIBLE);
        campus.setText(teacher.campus_name);
        return convertView;
    }
}
