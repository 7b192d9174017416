/*
 * Binds MessageWebActivity's container field to the required container view in source, with an
 * error naming the field if that view is missing or of another type; unbind sets the field back to
 * null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MessageWebActivity$$ViewBinder<T extends MessageWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
