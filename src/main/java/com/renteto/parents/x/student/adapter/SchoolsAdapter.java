/*
 * Shows school names as padded text rows from an internal list that refresh replaces before
 * redrawing. A null list from either the constructor or refresh leaves it empty.
 */
package com.renteto.parents.x.student.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildSchoolsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * School names, one row each.
 */
public class SchoolsAdapter extends BaseAdapter {
    /**
     * Own list, so refresh clears only this copy and never the caller's list.
     */
    private final List<ChildSchoolsResponse.Result.School> schools = new ArrayList<>();

    public SchoolsAdapter(List<ChildSchoolsResponse.Result.School> schools) {
        if (schools != null) this.schools.addAll(schools);
    }

    public void refresh(List<ChildSchoolsResponse.Result.School> schools) {
        this.schools.clear();
        if (schools != null) this.schools.addAll(schools);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, so they are plain TextViews and the cast holds.
        TextView view = (TextView) convertView;
        if (view == null) {
            // 14dp in pixels, e.g. 42 at density 3.0.
            int pad = Math.round(14 * parent.getResources().getDisplayMetrics().density);
            view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(schools.get(position).name);
        return view;
    }
}
