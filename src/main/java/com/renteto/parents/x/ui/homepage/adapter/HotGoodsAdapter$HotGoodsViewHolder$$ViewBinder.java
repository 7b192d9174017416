/*
 * Connects the seven views of a recommended-course row to the fields of its holder, and clears
 * them. bind finds each view by resource ID within source and casts it to the field's declared
 * type. unbind sets the same seven fields to null, in the same order.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HotGoodsAdapter$HotGoodsViewHolder$$ViewBinder<T extends HotGoodsAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. If the inflated layout lacks any of these IDs, or one of them has a
   * different view type, binding fails with an error that quotes the field description.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    target.ivRecommendedCourses = finder.castView(view, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    target.tvCourseLocation = finder.castView(view, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    view = finder.findRequiredView(source, R.id.ivTipStatus, "field 'ivTipStatus'");
    target.ivTipStatus = finder.castView(view, R.id.ivTipStatus, "field 'ivTipStatus'");
  }

  /**
   * Once this runs, reading any of these fields yields null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ivRecommendedCourses = null;
    target.tvLessonTeacher = null;
    target.tvCourseName = null;
    target.tvCourseDate = null;
    target.tvCoursePrice = null;
    target.tvCourseLocation = null;
    target.ivTipStatus = null;
  }
}
