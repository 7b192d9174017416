/*
 * Binds the seven view fields of an OnLineLiveStreamAdapter.OnLineLiveStreamViewHolder to the
 * views with matching ids in a live-course row and nulls them all on unbind. Every view is
 * required, so a missing id fails when the row is bound.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OnLineLiveStreamAdapter$OnLineLiveStreamViewHolder$$ViewBinder<T extends OnLineLiveStreamAdapter.OnLineLiveStreamViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Snake-case layout ids map to camel-case fields, e.g. img_teacher_photo to imgTeacherPhoto;
    // the quoted name is used only in the missing-view error.
    view = finder.findRequiredView(source, R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
    target.imgTeacherPhoto = finder.castView(view, R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_plan_time, "field 'tvPlanTime'");
    target.tvPlanTime = finder.castView(view, R.id.tv_plan_time, "field 'tvPlanTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_see_course, "field 'tvSeeCourse'");
    target.tvSeeCourse = finder.castView(view, R.id.tv_see_course, "field 'tvSeeCourse'");
    // The holder reads this view's background and text right after binding, so it must be filled
    // here first.
    view = finder.findRequiredView(source, R.id.tv_goto_classroom, "field 'tvGotoClassroom'");
    target.tvGotoClassroom = finder.castView(view, R.id.tv_goto_classroom, "field 'tvGotoClassroom'");
  }

  @Override
  public void unbind(T target) {
    target.imgTeacherPhoto = null;
    target.tvTeacherName = null;
    target.tvCourseName = null;
    target.tvPlanTime = null;
    target.tvStartTime = null;
    target.tvSeeCourse = null;
    target.tvGotoClassroom = null;
  }
}
