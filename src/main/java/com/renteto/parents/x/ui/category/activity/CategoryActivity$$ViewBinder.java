/*
 * Connects the four views of the category screen to the matching fields of a CategoryActivity.
 * bind looks each view up by its id in the source and casts it to the field's type, and unbind
 * sets the same four fields back to null.
 */
package com.renteto.parents.x.ui.category.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CategoryActivity$$ViewBinder<T extends com.renteto.parents.x.ui.category.activity.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the quoted field description so that a failure for a missing id can
    // name the field; each of these ids must therefore exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.level0Categories, "field 'level0Categories'");
    target.level0Categories = finder.castView(view, R.id.level0Categories, "field 'level0Categories'");
    view = finder.findRequiredView(source, R.id.level1Categories, "field 'level1Categories'");
    target.level1Categories = finder.castView(view, R.id.level1Categories, "field 'level1Categories'");
    view = finder.findRequiredView(source, R.id.level0Category, "field 'level0Category'");
    target.level0Category = finder.castView(view, R.id.level0Category, "field 'level0Category'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, all four fields are null, so no code may use them until bind runs again.
    target.toolbar = null;
    target.level0Categories = null;
    target.level1Categories = null;
    target.level0Category = null;
  }
}
