/*
 * Backs a region list whose first row is a fixed "all" choice, followed by the region items, with
 * one row marked as selected. The count is always one more than the list size. Position 0 shows
 * the "all" row, and position p binds region p - 1. Selection is by adapter position and starts on
 * the "all" row.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.CategoryViewHolder;
import com.renteto.parents.utils.AppColors;

import java.util.List;

public class RegionWithAllAdapter extends BaseListAdapter {
    /**
     * This counts the "all" row, so 0 selects "all" and 1 selects the first region.
     */
    private int selectedPosition = 0;

    public RegionWithAllAdapter(List list) {
        super(list);
    }

    protected CategoryViewHolder createCategoryViewHolder(LayoutInflater inflater, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    @Override
    public int getCount() {
        // Example: with 5 regions, the list shows 6 rows.
        return super.getCount() + 1;
    }

    protected void bindCategoryViewHolder(CategoryViewHolder holder, int position) {
        // The selection highlight is applied before the row content is chosen, so the "all" row is
        // highlighted the same way as a region row.
        holder.titleView.setEnabled(position != selectedPosition);
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.WHITE);
        } else {
            holder.container.setBackgroundColor(AppColors.lightGray);
        }
        if (position == 0) {
            holder.showAll();
        } else {
            // Position 3 binds region 2; the holder receives the adapter position.
            holder.bind((SearchRegionResponse.Result.Region) getItem(position - 1), position);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createCategoryViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindCategoryViewHolder((CategoryViewHolder) holder, position);
    }

    /**
     * The whole list is rebound so that the old and new selected rows both repaint. Callers pass
     * adapter positions, including the offset for the "all" row.
     */
    public void setSelectedPosition(int selected) {
        selectedPosition = selected;
        notifyDataSetChanged();
    }
}
