/*
 * Connects the activity's container field to the view with id container when the activity is
 * bound, and clears that field again on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherDetailWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no such id, so container is never null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
