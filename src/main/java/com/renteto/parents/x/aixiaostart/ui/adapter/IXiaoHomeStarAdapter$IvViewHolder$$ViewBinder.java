/*
 * Fills IvViewHolder's iv_background from the row by id, and clears it on unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$IvViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.IvViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This binding is required: a layout without iv_background makes findRequiredView throw an
    // exception that names the field.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
  }

  @Override
  public void unbind(T target) {
    target.iv_background = null;
  }
}
