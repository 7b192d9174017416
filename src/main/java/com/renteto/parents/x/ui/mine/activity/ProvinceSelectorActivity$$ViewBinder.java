/*
 * Binds the provincesList field of ProvinceSelectorActivity to the view with that id, failing with
 * a message naming the field if the view is absent, and nulls the field on unbind so the activity
 * no longer refers to the view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ProvinceSelectorActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ProvinceSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without provincesList fails at bind time rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.provincesList, "field 'provincesList'");
    target.provincesList = finder.castView(view, R.id.provincesList, "field 'provincesList'");
  }

  @Override
  public void unbind(T target) {
    target.provincesList = null;
  }
}
