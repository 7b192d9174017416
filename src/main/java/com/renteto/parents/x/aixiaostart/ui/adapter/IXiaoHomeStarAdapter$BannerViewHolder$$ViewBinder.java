/*
 * Links BannerViewHolder's convenientBanner field to the row view with id convenientBanner during
 * bind, and clears the field again on unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$BannerViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.BannerViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView throws an exception that names the field; castView
    // then casts the view to the field's XBanner type.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
  }
}
