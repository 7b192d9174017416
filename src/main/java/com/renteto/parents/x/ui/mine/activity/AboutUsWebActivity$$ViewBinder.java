/*
 * Binds the activity's container field to the view with id container, where ButterKnife's finder
 * fails with an error if that view is missing, and clears the field again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AboutUsWebActivity$$ViewBinder<T extends AboutUsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
