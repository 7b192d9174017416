/*
 * Binds one row of the sub-category pane: the level-1 category's name above a grid of its level-2
 * children. bindData reuses the grid's adapter when the row is bound again and only swaps its
 * data, creating a CategoryLevel2Adapter on first use. bindWithListener binds the same way, then
 * sets a grid click handler that maps grid positions back to categories and reports them to the
 * listener.
 */
package com.renteto.parents.x.ui.category.adapter.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel2Adapter;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.widget.FixedGridView;

public class CategoryLevel1Holder extends BaseViewHolder<Level1Category> {
    public TextView levelNameView;
    private FixedGridView categoriesGrid;

    public CategoryLevel1Holder(View itemView) {
        super(itemView);
        levelNameView = (TextView) itemView.findViewById(R.id.level1Name);
        categoriesGrid = (FixedGridView) itemView.findViewById(R.id.level2Categories);
    }

    @Override
    public void bindData(Level1Category category, int position) {
        levelNameView.setText(category.getName());
        // The cast assumes the grid's adapter is a BaseListAdapter, which holds when it was set by
        // the else branch below.
        if (categoriesGrid.getAdapter() != null) {
            BaseListAdapter adapter = (BaseListAdapter) categoriesGrid.getAdapter();
            adapter.setData(category.child);
        } else {
            categoriesGrid.setAdapter(new CategoryLevel2Adapter(category.child, category));
        }
    }

    /**
     * The click listener is replaced on every call, so a reused row reports the category it was
     * most recently bound to.
     */
    public void bindWithListener(final Level1Category category, int position, final CategorySelectListener listener) {
        bindData(category, position);
        categoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Position 0 is the "all" entry of this level-1 category
                    if (position == 0) {
                        listener.onCategorySelected(category);
                    } else {
                        // Grid positions are shifted by one because of that entry: position 3 maps
                        // to category.child.get(2).
                        listener.onCategorySelected(category.child.get(position - 1));
                    }
                }
            }
        });
    }

}
