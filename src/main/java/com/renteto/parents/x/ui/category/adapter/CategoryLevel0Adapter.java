/*
 * Backs the left column of top-level categories on a BaseListAdapter, optionally with an extra
 * "all" row in front. getCount and getItem shift every data index by one when that row is on, so
 * row 0 has no category (getItem returns null) and row n shows category n - 1. selectedPosition is
 * a row index, not a data index, so with the "all" row position 0 marks "all" as selected.
 * setSelectedPosition redraws the whole list to move the highlight.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.holder.CategoryLevel0Holder;
import com.renteto.parents.utils.AppColors;

import java.util.List;

/**
 * Top-level category list. With an "all" row, row 0 is "all" and row n shows category n - 1.
 * The selected row is drawn white with a disabled name, the others light gray.
 */
public class CategoryLevel0Adapter extends BaseListAdapter {
    private final boolean withAll;
    /**
     * Starts at row 0: the first category, or "all" when withAll is set.
     */
    private int selectedPosition = 0;

    public CategoryLevel0Adapter(List<Level0Category> categories) {
        this(categories, false);
    }

    public CategoryLevel0Adapter(List<Level0Category> categories, boolean withAll) {
        super(categories);
        this.withAll = withAll;
    }

    @Override
    public int getCount() {
        // With withAll and 3 categories this returns 4.
        return super.getCount() + (withAll ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        if (withAll) {
            // With withAll, getItem(2) returns the category at index 1.
            return position == 0 ? null : super.getItem(position - 1);
        }
        return super.getItem(position);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new CategoryLevel0Holder(inflater.inflate(R.layout.item_category_level0, null));
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        CategoryLevel0Holder level0Holder = (CategoryLevel0Holder) holder;
        boolean selected = position == selectedPosition;
        level0Holder.nameView.setEnabled(!selected);
        level0Holder.nameView.setBackgroundColor(selected ? Color.WHITE : AppColors.lightGray);
        if (withAll && position == 0) {
            level0Holder.bindAll();
        } else {
            // bindData receives the row position, which is one more than the data index when the
            // "all" row is shown.
            level0Holder.bindData((Level0Category) getItem(position), position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The selection is not cleared by updateData, so the same row index stays highlighted
        // after new data arrives.
        notifyDataSetChanged();
    }

    public void updateData(List<Level0Category> categories) {
        setData(categories);
    }
}
