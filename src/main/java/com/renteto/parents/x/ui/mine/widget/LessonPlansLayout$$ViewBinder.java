/*
 * Connects a LessonPlansLayout to its inflated content. bind finds the open date, end date, lesson
 * count and total time text views and the lesson list by id, and assigns each to the matching
 * field; unbind nulls those five fields. LessonPlansLayout binds in its constructor right after
 * inflating, so the fields are set before renderLessonPlans or initViews read them.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class LessonPlansLayout$$ViewBinder<T extends LessonPlansLayout> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is missing, so the inflated layout must contain all
    // five ids.
    view = finder.findRequiredView(source, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    target.lessonOpenDate = finder.castView(view, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    view = finder.findRequiredView(source, R.id.lessonEndDate, "field 'lessonEndDate'");
    target.lessonEndDate = finder.castView(view, R.id.lessonEndDate, "field 'lessonEndDate'");
    view = finder.findRequiredView(source, R.id.totalLessons, "field 'totalLessons'");
    target.totalLessons = finder.castView(view, R.id.totalLessons, "field 'totalLessons'");
    view = finder.findRequiredView(source, R.id.totalLessonTimes, "field 'totalLessonTimes'");
    target.totalLessonTimes = finder.castView(view, R.id.totalLessonTimes, "field 'totalLessonTimes'");
    view = finder.findRequiredView(source, R.id.lessonPlansList, "field 'lessonPlansList'");
    target.lessonPlansList = finder.castView(view, R.id.lessonPlansList, "field 'lessonPlansList'");
  }

  @Override public void unbind(T target) {
    target.lessonOpenDate = null;
    target.lessonEndDate = null;
    target.totalLessons = null;
    target.totalLessonTimes = null;
    target.lessonPlansList = null;
  }
}
