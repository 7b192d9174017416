/*
 * Binds the toolbar view of ApplyRefundSuccessActivity by resource id in bind and clears the field
 * again in unbind; binding fails if the layout has no such view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ApplyRefundSuccessActivity$$ViewBinder<T extends ApplyRefundSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
