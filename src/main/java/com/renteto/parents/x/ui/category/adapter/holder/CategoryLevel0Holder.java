/*
 * Holds the name label of one row in the top-level category list. bindData writes a category's
 * name into it, and bindAll writes the fixed label 全部 instead.
 */
package com.renteto.parents.x.ui.category.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class CategoryLevel0Holder extends BaseViewHolder<Level0Category> {
    public TextView nameView;

    public CategoryLevel0Holder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void bindData(Level0Category level0Category, int position) {
        nameView.setText(level0Category.getName());
    }

    @Override
    public void bindAll() {
        nameView.setText("全部");
    }
}
