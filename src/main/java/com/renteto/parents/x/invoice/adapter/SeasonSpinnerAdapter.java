/*
 * Backs a Spinner with the season list from the filter response. Each row is a plain TextView
 * holding the season name.
 */
package com.renteto.parents.x.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse.Result;

import java.util.List;

/**
 * Season filter choices of the invoice course list, one name a row.
 */
public class SeasonSpinnerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept rather than copied, so changes made to it show after
     * notifyDataSetChanged.
     */
    private final List<Result.SeasonFactor> factors;

    public SeasonSpinnerAdapter(Context context, List<Result.SeasonFactor> factors) {
        this.context = context;
        this.factors = factors;
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner.
        return factors == null ? 0 : factors.size();
    }

    @Override
    public Object getItem(int position) {
        return factors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform spinner row layout is a single TextView, so the cast below holds. A
            // recycled view is reused as it is.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        ((TextView) convertView).setText(factors.get(position).name);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list uses the platform drop-down row, while getView draws the closed spinner.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(factors.get(position).name);
        return convertView;
    }
}
