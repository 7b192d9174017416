/*
 * Binds HotGoodsViewHolder's rvtype field to the row view with id rv_homepageradapter_artist, and
 * sets it back to null on unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.HotGoodsViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ, so error messages name the field rvtype, not the id.
    view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
  }

  @Override
  public void unbind(T target) {
    target.rvtype = null;
  }
}
