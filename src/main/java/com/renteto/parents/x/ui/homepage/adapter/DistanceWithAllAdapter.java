/*
 * Backs a list of distance choices that begins with an "all" row unless that row is switched off.
 * While the row is included, getCount adds one, and binding reads list item p - 1 for position p.
 * Position 0 shows the "all" row instead.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.DistanceViewHolder;

import java.util.List;

public class DistanceWithAllAdapter extends BaseListAdapter {

    /**
     * On by default, so the "all" row is present from construction onward.
     */
    private boolean includeAllItem = true;

    public DistanceWithAllAdapter(List list) {
        super(list);
    }

    protected DistanceViewHolder createDistanceViewHolder(LayoutInflater inflater, int viewType) {
        return new DistanceViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    /**
     * Turning the row off does not notify the adapter. The list must be refreshed before its count
     * and row mapping change on screen.
     */
    public void setIncludeAllItem(boolean include) {
        includeAllItem = include;
    }

    @Override
    public int getCount() {
        // Example: with 3 distances and the row included, the count is 4. With the row excluded,
        // it is 3.
        return super.getCount() + (includeAllItem ? 1 : 0);
    }

    protected void bindDistanceViewHolder(DistanceViewHolder holder, int position) {
        if (includeAllItem) {
            if (position == 0) {
                holder.showAll();
            } else {
                // With the row included, position 2 shows list item 1. The view holder still
                // receives the adapter position 2.
                holder.bind((SearchRegionResponse.Result.Distance) getItem(position - 1), position);
            }
        } else {
            holder.bind((SearchRegionResponse.Result.Distance) getItem(position), position);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createDistanceViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindDistanceViewHolder((DistanceViewHolder) holder, position);
    }
}
