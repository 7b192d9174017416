/*
 * Binds one cell of a level-2 category grid. bindData shows the category's name and enables the
 * label, while bindAll shows 全部 and disables it. Both methods set the enabled state, so a reused
 * cell does not keep the state from its previous binding.
 */
package com.renteto.parents.x.ui.category.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class CategoryLevel2Holder extends BaseViewHolder<Level2Category> {

    private TextView nameView;

    public CategoryLevel2Holder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void bindData(Level2Category level2Category, int position) {
        nameView.setText(level2Category.getName());
        nameView.setEnabled(true);
    }

    @Override
    public void bindAll() {
        nameView.setText("全部");
        nameView.setEnabled(false);
    }
}
