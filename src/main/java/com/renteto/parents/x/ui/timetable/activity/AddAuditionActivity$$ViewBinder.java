/*
 * Binds the audition booking screen's views onto the activity's annotated fields and clears them
 * again. bind looks up each view by resource id in the given source and casts it to the field's
 * type. unbind nulls the same ten fields so the activity holds no views after teardown. The ids
 * and field names here must match the activity's @Bind declarations, or binding and the activity's
 * use of the fields go out of step.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AddAuditionActivity$$ViewBinder<T extends AddAuditionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every listed view must exist
   * in the layout; the description string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auditionLessonNameIndicator, "field 'auditionLessonNameIndicator'");
    target.auditionLessonNameIndicator = finder.castView(view, R.id.auditionLessonNameIndicator, "field 'auditionLessonNameIndicator'");
    view = finder.findRequiredView(source, R.id.auditionLessonName, "field 'auditionLessonName'");
    target.auditionLessonName = finder.castView(view, R.id.auditionLessonName, "field 'auditionLessonName'");
    view = finder.findRequiredView(source, R.id.auditionDateIndicator, "field 'auditionDateIndicator'");
    target.auditionDateIndicator = finder.castView(view, R.id.auditionDateIndicator, "field 'auditionDateIndicator'");
    view = finder.findRequiredView(source, R.id.auditionDate, "field 'auditionDate'");
    target.auditionDate = finder.castView(view, R.id.auditionDate, "field 'auditionDate'");
    view = finder.findRequiredView(source, R.id.auditionWeekDate, "field 'auditionWeekDate'");
    target.auditionWeekDate = finder.castView(view, R.id.auditionWeekDate, "field 'auditionWeekDate'");
    view = finder.findRequiredView(source, R.id.auditionDateArea, "field 'auditionDateArea'");
    target.auditionDateArea = finder.castView(view, R.id.auditionDateArea, "field 'auditionDateArea'");
    view = finder.findRequiredView(source, R.id.auditionClockTime, "field 'auditionClockTime'");
    target.auditionClockTime = finder.castView(view, R.id.auditionClockTime, "field 'auditionClockTime'");
    view = finder.findRequiredView(source, R.id.auditionClockTimeArea, "field 'auditionClockTimeArea'");
    target.auditionClockTimeArea = finder.castView(view, R.id.auditionClockTimeArea, "field 'auditionClockTimeArea'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so the found view is assigned directly without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.audition, "field 'audition'");
    target.audition = finder.castView(view, R.id.audition, "field 'audition'");
  }

  /**
   * Nulls exactly the fields bind set, releasing the view references; the activity must not touch
   * them afterwards.
   */
  @Override public void unbind(T target) {
    target.auditionLessonNameIndicator = null;
    target.auditionLessonName = null;
    target.auditionDateIndicator = null;
    target.auditionDate = null;
    target.auditionWeekDate = null;
    target.auditionDateArea = null;
    target.auditionClockTime = null;
    target.auditionClockTimeArea = null;
    target.divider = null;
    target.audition = null;
  }
}
