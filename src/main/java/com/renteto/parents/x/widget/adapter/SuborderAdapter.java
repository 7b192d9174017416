/*
 * Lists course bundles, one row each, showing the title, a styled count-and-price line and a
 * submit button. The button reports the row's zero-based position to the listener given at
 * construction. items starts as an empty list, so getCount works before setItems is called.
 * setItems replaces the list and triggers a redraw. Rows are reused through a holder kept in the
 * view tag.
 */
package com.renteto.parents.x.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.common.text.TextStyler;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.entity.CourseInfo;

import java.util.ArrayList;
import java.util.List;

public class SuborderAdapter extends BaseAdapter {

    private List<CourseInfo> items = new ArrayList<>();
    private LayoutInflater inflater;
    private OnSuborderClickListener listener;

    public SuborderAdapter(Context context, OnSuborderClickListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CourseInfo> items) {
        // Stores the reference without copying; it must not be null, since getCount calls size on
        // it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SuborderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_suborder_pop, parent, false);
            holder = new SuborderViewHolder();
            holder.submitButton = (TextView) convertView.findViewById(R.id.tv_submit);
            holder.courseName = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.courseDetails = (TextView) convertView.findViewById(R.id.tv_course_details);
            convertView.setTag(holder);
        } else {
            holder = (SuborderViewHolder) convertView.getTag();
        }

        CourseInfo course = items.get(position);
        holder.courseName.setText(course.title);
        // Parts wrapped in {} are drawn in the highlight color
        CharSequence sequence = TextStyler.from("共{" + course.tags.size()+"}门课程 ,合计：{￥" + course.price + "}").delimiters("{}").highlightColor(Color.parseColor("#ef4040")).normalColor(Color.parseColor("#666666")).build();
        holder.courseDetails.setText(sequence);
        // A new click listener is set on every bind, replacing the one from the row's earlier
        // position, so a reused button reports the position it now shows.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmitClick(position);
            }
        });

        return convertView;
    }

    static class SuborderViewHolder {
        TextView courseName;
        TextView courseDetails;
        TextView submitButton;
    }

    /**
     * Gets only the tapped row's position; looking up the item is left to the implementer.
     */
    public interface OnSuborderClickListener {
        void onSubmitClick(int position);
    }
}
