/*
 * Connects a HolderSlider to its layout: bind finds the required view with id convenientBanner in
 * source, casts it and stores it in convenientBanner, and unbind sets that field back to null. The
 * quoted field name is the description used if the lookup or cast fails.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$HolderSlider$$ViewBinder<T extends HomePageTemplete006Adapter.HolderSlider> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
