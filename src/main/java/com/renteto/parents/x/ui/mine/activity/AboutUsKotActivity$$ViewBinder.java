/*
 * Binds and releases the container field of AboutUsKotActivity.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Binds the container field of AboutUsKotActivity, as the one of AboutUsWebActivity.
 */
public class AboutUsKotActivity$$ViewBinder<T extends AboutUsKotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without R.id.container fails here, and the quoted field text
    // goes into that error.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Drops the reference so the activity no longer holds the view.
    target.container = null;
  }
}
