/*
 * Looks up the required container view by id, casts it and stores it on the activity's container
 * field; unbind sets that field back to null.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneDetailsWebActivity$$ViewBinder<T extends OneToOneDetailsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails with the field name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
