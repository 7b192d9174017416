/*
 * Backs a list of region choices in which one row is marked as selected. The selected row gets a
 * white background and a disabled title, while the other rows are light gray. The selection starts
 * at position 0, and setSelectedPosition moves it and redraws the list.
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

public class RegionAdapter extends BaseListAdapter {
    /**
     * This is an adapter position, which here equals the list index, because this adapter adds no
     * extra rows.
     */
    private int selectedPosition = 0;

    public RegionAdapter(List list) {
        super(list);
    }

    protected CategoryViewHolder createCategoryViewHolder(LayoutInflater inflater, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.widget_level0_category, null));
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    protected void bindCategoryViewHolder(CategoryViewHolder holder, int position) {
        // The title is disabled only on the selected row, so a state-dependent text style can set
        // it apart from the others.
        holder.titleView.setEnabled(position != selectedPosition);
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.WHITE);
        } else {
            holder.container.setBackgroundColor(AppColors.lightGray);
        }
        // Each item is cast to the region type, so the list must hold only region objects.
        holder.bind((SearchRegionResponse.Result.Region) getItem(position), position);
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
     * notifyDataSetChanged rebinds every row, so the previous selection loses its highlight and
     * the new one gains it.
     */
    public void setSelectedPosition(int selected) {
        selectedPosition = selected;
        notifyDataSetChanged();
    }
}
