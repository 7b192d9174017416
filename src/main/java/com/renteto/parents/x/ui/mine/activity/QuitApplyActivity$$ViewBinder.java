/*
 * Binds the two views QuitApplyActivity needs: the ListView under swipe_target and the
 * SwipeToLoadLayout under stl_load_more. Each is required to exist and is cast to its field's
 * type, so a missing view fails at bind time. Unbind nulls both fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class QuitApplyActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.QuitApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    // The same local view variable is reused; the two lookups are independent of each other.
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.stl_load_more = null;
  }
}
