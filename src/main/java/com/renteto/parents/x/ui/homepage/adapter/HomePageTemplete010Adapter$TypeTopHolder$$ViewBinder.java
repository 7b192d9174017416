/*
 * Connects a TypeTopHolder of the template 010 adapter to its two required views: the banner under
 * id convenientBanner and the RecyclerView under id featuredCategories. bind finds and casts each
 * into the field of the same name, in that order, and unbind sets both to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete010Adapter$TypeTopHolder$$ViewBinder<T extends HomePageTemplete010Adapter.TypeTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
  }

  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.featuredCategories = null;
  }
}
