/*
 * Binds the view with id merchantList to the target's merchantList field when the screen is bound,
 * and sets that field back to null on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectMerchatActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.SelectMerchatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no such id, so the field is never left null after
    // bind.
    view = finder.findRequiredView(source, R.id.merchantList, "field 'merchantList'");
    target.merchantList = finder.castView(view, R.id.merchantList, "field 'merchantList'");
  }

  @Override
  public void unbind(T target) {
    target.merchantList = null;
  }
}
