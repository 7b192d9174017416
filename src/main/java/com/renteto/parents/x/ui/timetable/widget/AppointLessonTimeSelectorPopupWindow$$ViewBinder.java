/*
 * ButterKnife binder that wires the popup's counter text, lesson list and OK button fields to
 * views in its layout by id, and clears them on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AppointLessonTimeSelectorPopupWindow$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.widget.AppointLessonTimeSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; castView then casts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lessonPlanCounter, "field 'lessonPlanCounter'");
    target.lessonPlanCounter = finder.castView(view, R.id.lessonPlanCounter, "field 'lessonPlanCounter'");
    view = finder.findRequiredView(source, R.id.lessonPlans, "field 'lessonPlans'");
    target.lessonPlans = finder.castView(view, R.id.lessonPlans, "field 'lessonPlans'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the target is unbound.
    target.lessonPlanCounter = null;
    target.lessonPlans = null;
    target.ok = null;
  }
}
