/*
 * Backs a list of distance choices that can optionally begin with an extra "all" row. When the
 * option is on, getCount reports one more row than the list holds, and binding shifts every later
 * position back by one to find its data item. The option is off until setIncludeAllItem(true) is
 * called.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.DistanceViewHolder;

import java.util.List;

public class DistanceAdapter extends BaseListAdapter {

    /**
     * Off by default, so the list shows only the distance items until a caller enables the extra
     * row.
     */
    private boolean includeAllItem = false;

    public DistanceAdapter(List list) {
        super(list);
    }

    protected DistanceViewHolder createDistanceViewHolder(LayoutInflater inflater, int viewType) {
        return new DistanceViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    /**
     * This does not notify the adapter, so the new count and row shift appear only once the list
     * is refreshed.
     */
    public void setIncludeAllItem(boolean include) {
        includeAllItem = include;
    }

    @Override
    public int getCount() {
        // Example: with 4 distances and the extra row on, the count is 5.
        return super.getCount() + (includeAllItem ? 1 : 0);
    }

    protected void bindDistanceViewHolder(DistanceViewHolder holder, int position) {
        if (includeAllItem) {
            if (position == 0) {
                holder.showAll();
            } else {
                // Position p reads list item p - 1, so position 3 shows item 2. The unshifted
                // adapter position is what gets passed on to bind.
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
