/*
 * Binds the activity's container field to the view with id container, and sets the field back to
 * null on unbind.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CourseDetailWebActivity$$ViewBinder<T extends CourseDetailWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only names the field for the error that findRequiredView gives when the layout
    // has no such id.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
