/*
 * Binds CategoryPopupWindow's rv_category field to its RecyclerView when ButterKnife.bind runs,
 * and clears it again on unbind.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CategoryPopupWindow$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the field in its message, if the layout lacks rv_category.
    target.rv_category = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_category,
        "field 'rv_category'"), R.id.rv_category, "field 'rv_category'");
  }

  @Override
  public void unbind(T target) {
    target.rv_category = null;
  }
}
