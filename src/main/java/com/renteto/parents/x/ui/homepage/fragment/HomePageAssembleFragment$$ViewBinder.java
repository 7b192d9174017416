/*
 * Finds the view with id swipe_target under the source, casts it to HomePageAssembleFragment's
 * RecyclerView field, and nulls that field in unbind; a missing view or a wrong type fails with
 * the quoted field name.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageAssembleFragment$$ViewBinder<T extends HomePageAssembleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
  }

  @Override
  public void unbind(T target) {
    target.swipe_target = null;
  }
}
