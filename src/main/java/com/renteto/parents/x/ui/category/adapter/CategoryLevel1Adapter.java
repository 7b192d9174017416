/*
 * Lists the level-1 categories of one top-level category through a BaseListAdapter. Each row is
 * bound by CategoryLevel1Holder, which also gets the shared CategorySelectListener so that picks
 * made inside the row reach the same listener.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.adapter.holder.CategoryLevel1Holder;

import java.util.List;

/**
 * Level-1 categories of the selected top-level category, each with the grid of its children;
 * a pick is reported to the listener.
 */
public class CategoryLevel1Adapter extends BaseListAdapter {
    /**
     * Passed unchanged to every row on each bind.
     */
    private final CategorySelectListener listener;

    public CategoryLevel1Adapter(List<Level1Category> categories, CategorySelectListener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new CategoryLevel1Holder(inflater.inflate(R.layout.item_category_level1, null));
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        ((CategoryLevel1Holder) holder).bindWithListener((Level1Category) getItem(position), position, listener);
    }

    /**
     * Same effect as updateData: both replace the list through setData.
     */
    public void setItems(List<Level1Category> categories) {
        setData(categories);
    }

    public void updateData(List<Level1Category> categories) {
        setData(categories);
    }
}
