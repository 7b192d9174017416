/*
 * Binds the container layout of a MyAuditionsWebActivity: bind finds the required view by id and
 * casts it into the target's container field, and unbind sets that field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyAuditionsWebActivity$$ViewBinder<T extends MyAuditionsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
