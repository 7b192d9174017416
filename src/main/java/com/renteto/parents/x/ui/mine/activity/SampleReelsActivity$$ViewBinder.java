/*
 * Binds SampleReelsActivity's convenientBanner field to the required XBanner with that id, failing
 * at bind time if it is missing, and nulls the field on unbind so the activity drops the view
 * reference.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SampleReelsActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.SampleReelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
  }
}
