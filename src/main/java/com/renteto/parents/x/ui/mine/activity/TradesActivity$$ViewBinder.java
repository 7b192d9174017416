/*
 * Binds the target's tradesList field to the list view with that id when the screen is bound, and
 * clears it on unbind so the view is no longer referenced.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TradesActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.TradesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tradesList, "field 'tradesList'");
    target.tradesList = finder.castView(view, R.id.tradesList, "field 'tradesList'");
  }

  @Override
  public void unbind(T target) {
    target.tradesList = null;
  }
}
