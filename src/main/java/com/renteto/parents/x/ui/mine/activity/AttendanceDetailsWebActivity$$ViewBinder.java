/*
 * Fills the container field of AttendanceDetailsWebActivity. bind looks up the required view by
 * its id and casts it into that field, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
