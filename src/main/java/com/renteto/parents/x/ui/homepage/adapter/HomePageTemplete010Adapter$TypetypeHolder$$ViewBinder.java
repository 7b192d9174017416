/*
 * Connects the template 010 TypetypeHolder to the RecyclerView with id rv_homepageradapter_artist,
 * stored in the differently named field rvtype; bind looks it up and casts it, and unbind clears
 * it.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete010Adapter$TypetypeHolder$$ViewBinder<T extends HomePageTemplete010Adapter.TypetypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
  }

  @Override public void unbind(T target) {
    target.rvtype = null;
  }
}
