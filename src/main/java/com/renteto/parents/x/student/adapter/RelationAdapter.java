/*
 * Shows relation options as centred text rows and colours the row at selectedPosition apart from
 * the others, with -1 meaning none. The constructor finds the first selection by value, and
 * setSelectedPosition moves it and redraws.
 */
package com.renteto.parents.x.student.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.x.ui.mine.widget.adapter.OptionItem;

import java.util.List;

/**
 * Relation options, one row each, with the selected one highlighted.
 */
public class RelationAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy.
     */
    private final List<OptionItem> options;
    private int selectedPosition = -1;

    public RelationAdapter(List<OptionItem> options, OptionItem selected) {
        this.options = options;
        if (selected != null) {
            for (int i = 0; i < options.size(); i++) {
                // Values are compared as strings, so 1 and "1" match, and two null values match as
                // "null". The loop runs to the end, so with duplicate values the last match wins.
                if (String.valueOf(options.get(i).getValue()).equals(String.valueOf(selected.getValue()))) selectedPosition = i;
            }
        }
    }

    /**
     * There is no range check: a position outside the list highlights no row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(options.get(position).getLabel());
        view.setTextColor(position == selectedPosition ? Color.parseColor("#ff8a00") : Color.DKGRAY);
        return view;
    }
}
