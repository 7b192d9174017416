/*
 * Shows campuses as cards in a RecyclerView below a header view. The base adapter hands each
 * campus to the bind step, which fills a CampusViewHolder with the campus name and address.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

/**
 * Campus cards of the new campus search template under the filter header: name and address.
 */
public class SearchCampusNewTempleteAdapter extends BaseRecyclerAdapter<SearchCampusResponse.Result.Campus> {

    /**
     * Hands the filter header to the base adapter; each call passes a further view to
     * addHeaderView.
     */
    public void setHeaderView(View headerView) {
        addHeaderView(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CampusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_campus_templete, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, SearchCampusResponse.Result.Campus data) {
        CampusViewHolder viewHolder = (CampusViewHolder) holder;
        // The stamp and the name both show the campus name.
        viewHolder.campusStamp.setText(data.name);
        viewHolder.campusName.setText(data.name);
        viewHolder.campusAddress.setText(data.address);
    }

    class CampusViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final TextView campusStamp;
        final TextView campusName;
        final TextView campusAddress;

        CampusViewHolder(View view) {
            super(view);
            campusStamp = (TextView) view.findViewById(R.id.campusStamp);
            campusName = (TextView) view.findViewById(R.id.campusName);
            campusAddress = (TextView) view.findViewById(R.id.campusAddress);
        }
    }
}
