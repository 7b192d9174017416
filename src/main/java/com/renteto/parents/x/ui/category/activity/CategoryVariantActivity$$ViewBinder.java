/*
 * Connects the single RecyclerView of the category grid screen to CategoryVariantActivity's
 * rv_category field by id and cast in bind, and sets that field back to null in unbind.
 */
package com.renteto.parents.x.ui.category.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CategoryVariantActivity$$ViewBinder<T extends com.renteto.parents.x.ui.category.activity.CategoryVariantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
  }

  @Override
  public void unbind(T target) {
    target.rv_category = null;
  }
}
