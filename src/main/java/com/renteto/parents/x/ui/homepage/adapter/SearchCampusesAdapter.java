/*
 * Lists campuses in a ListView. The adapter owns its list: setData and replaceData clear it and
 * then add, while addData and appendData add after the rows already shown, and each of them
 * notifies the view. Rows use the generic item_info_row layout with the image hidden.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Campuses found by a search: name, address and phone.
 */
public class SearchCampusesAdapter extends BaseAdapter {
    private final List<SearchCampusResponse.Result.Campus> campuses = new ArrayList<>();

    /**
     * A null list gives an empty adapter, because addData skips null.
     */
    public SearchCampusesAdapter(List<SearchCampusResponse.Result.Campus> campuses) {
        setData(campuses);
    }

    public void setData(List<SearchCampusResponse.Result.Campus> campuses) {
        this.campuses.clear();
        addData(campuses);
    }

    public void replaceData(List<SearchCampusResponse.Result.Campus> campuses) {
        setData(campuses);
    }

    public void addData(List<SearchCampusResponse.Result.Campus> campuses) {
        if (campuses != null) {
            this.campuses.addAll(campuses);
        }
        // Notifies even when nothing was added, so setData(null) clears the rows and redraws an
        // empty list.
        notifyDataSetChanged();
    }

    public void appendData(List<SearchCampusResponse.Result.Campus> campuses) {
        addData(campuses);
    }

    @Override
    public int getCount() {
        return campuses.size();
    }

    @Override
    public SearchCampusResponse.Result.Campus getItem(int position) {
        return campuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            // The image slot is hidden only when a row is inflated; recycled rows were inflated
            // here too, so theirs is already hidden.
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        // Views are looked up on every bind, since no holder is kept.
        SearchCampusResponse.Result.Campus campus = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(campus.name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(campus.address);
        ((TextView) convertView.findViewById(R.id.rowDetail)).setText(campus.telephone);
        return convertView;
    }
}
