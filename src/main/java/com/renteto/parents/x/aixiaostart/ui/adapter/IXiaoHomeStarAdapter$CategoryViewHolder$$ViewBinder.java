/*
 * Fills CategoryViewHolder's roundSowingView from the row by id, and sets it back to null on
 * unbind so the holder drops its view reference.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$CategoryViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.CategoryViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an exception that cites 'roundSowingView'; castView casts the found view
    // to RoundSowingView.
    view = finder.findRequiredView(source, R.id.roundSowingView, "field 'roundSowingView'");
    target.roundSowingView = finder.castView(view, R.id.roundSowingView, "field 'roundSowingView'");
  }

  @Override
  public void unbind(T target) {
    target.roundSowingView = null;
  }
}
