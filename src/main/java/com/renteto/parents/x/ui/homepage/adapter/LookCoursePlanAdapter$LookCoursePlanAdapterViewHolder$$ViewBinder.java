/*
 * Connects the five views of a course-plan row to its holder's fields, and releases them on
 * unbind. Each view is looked up by resource ID in source and cast to the field's type. The
 * description strings name the holder fields, which differ from the snake_case IDs they come from.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LookCoursePlanAdapter$LookCoursePlanAdapterViewHolder$$ViewBinder<T extends LookCoursePlanAdapter.LookCoursePlanAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID or a mismatched view type fails binding with an error that quotes that
   * description.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_lookcourse_count, "field 'tipLookcourseCount'");
    target.tipLookcourseCount = finder.castView(view, R.id.tip_lookcourse_count, "field 'tipLookcourseCount'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tv_unit_name, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.tv_course_playback, "field 'tvCoursePlayback'");
    target.tvCoursePlayback = finder.castView(view, R.id.tv_course_playback, "field 'tvCoursePlayback'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Sets to null exactly the five fields that bind fills.
   */
  @Override
  public void unbind(T target) {
    target.tipLookcourseCount = null;
    target.tvCourseName = null;
    target.tvUnitName = null;
    target.tvCoursePlayback = null;
    target.tv_time = null;
  }
}
