/*
 * Shows stored search histories as plain text rows built in code. The caller's list is copied into
 * the adapter's own list on construction and on every updateData, which also redraws. Each row
 * shows the item's getCondition text.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.dao.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Search histories, newest as the caller orders them; a row shows the searched words.
 */
public class HistoryAdapter extends BaseAdapter {
    private final List<SearchHistory> histories = new ArrayList<>();

    public HistoryAdapter(List<SearchHistory> histories) {
        // Shares the replace path with later updates; notifying before any observer is attached
        // does nothing.
        updateData(histories);
    }

    /**
     * A null argument empties the list.
     */
    public void updateData(List<SearchHistory> histories) {
        this.histories.clear();
        if (histories != null) {
            this.histories.addAll(histories);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public SearchHistory getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always TextViews made below, so the cast holds.
        TextView row = (TextView) convertView;
        if (row == null) {
            Context context = parent.getContext();
            row = new TextView(context);
            // Twelve density-independent pixels, for example 24 px at a density of 2.0.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Text is reset on every call, so a recycled row never keeps an old query.
        row.setText(getItem(position).getCondition());
        return row;
    }
}
