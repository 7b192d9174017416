/*
 * Grid of one level-1 category's children with an extra "all" cell in front. getCount adds one
 * cell and getItem shifts indexes by one, so even a category with no children shows a single "all"
 * cell. getItem(0) returns the parent Level1Category itself, so a caller reading the tapped item
 * gets the parent for "all" and a Level2Category for any other cell.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.holder.CategoryLevel2Holder;

import java.util.List;

/**
 * Grid of level-2 categories; cell 0 is "all" of the parent level-1 category, cell n is child
 * n - 1.
 */
public class CategoryLevel2Adapter extends BaseListAdapter {
    /**
     * Answer of getItem(0), standing for all of its children.
     */
    private final Level1Category parent;

    public CategoryLevel2Adapter(List<Level2Category> categories, Level1Category parent) {
        super(categories);
        this.parent = parent;
    }

    @Override
    public int getCount() {
        // With 4 children the grid has 5 cells.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? parent : super.getItem(position - 1);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new CategoryLevel2Holder(inflater.inflate(R.layout.item_category_level2, null));
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        CategoryLevel2Holder level2Holder = (CategoryLevel2Holder) holder;
        if (position == 0) {
            level2Holder.bindAll();
        } else {
            // Cell 3 shows the child at index 2.
            level2Holder.bindData((Level2Category) getItem(position), position);
        }
    }
}
