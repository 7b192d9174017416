/*
 * Attaches the views of an OtoSubOrderActivity to its fields and later detaches them. bind looks
 * up each of twenty view ids in the given source through the ButterKnife finder, casts the view to
 * the type of the matching field and stores it there. unbind sets the same twenty fields back to
 * null. bind must run before the activity reads any of these fields, and after unbind every one of
 * them is null again.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * T is OtoSubOrderActivity or a subclass, and the fields are assigned directly, so each bound
 * field must be reachable from this package.
 */
public class OtoSubOrderActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.OtoSubOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each field is found, then cast and assigned, before
    // the next id is looked up.
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from the source, so a layout lacking any of these ids breaks binding rather than
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.tvSubOrder, "field 'tvSubOrder'");
    // castView converts the found view to the field's declared type, for example TextView here,
    // and reports the id and description if the view is of another class.
    target.tvSubOrder = finder.castView(view, R.id.tvSubOrder, "field 'tvSubOrder'");
    view = finder.findRequiredView(source, R.id.realCost, "field 'realCost'");
    target.realCost = finder.castView(view, R.id.realCost, "field 'realCost'");
    view = finder.findRequiredView(source, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
    target.ll_sub_order_bottom = finder.castView(view, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
    target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
    view = finder.findRequiredView(source, R.id.iv_student_status, "field 'iv_student_status'");
    target.iv_student_status = finder.castView(view, R.id.iv_student_status, "field 'iv_student_status'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.courseModel, "field 'courseModel'");
    target.courseModel = finder.castView(view, R.id.courseModel, "field 'courseModel'");
    view = finder.findRequiredView(source, R.id.courseHour, "field 'courseHour'");
    target.courseHour = finder.castView(view, R.id.courseHour, "field 'courseHour'");
    view = finder.findRequiredView(source, R.id.coursePrice, "field 'coursePrice'");
    target.coursePrice = finder.castView(view, R.id.coursePrice, "field 'coursePrice'");
    view = finder.findRequiredView(source, R.id.courseOtoImg, "field 'courseOtoImg'");
    target.courseOtoImg = finder.castView(view, R.id.courseOtoImg, "field 'courseOtoImg'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.chooseCampus, "field 'chooseCampus'");
    target.chooseCampus = finder.castView(view, R.id.chooseCampus, "field 'chooseCampus'");
    view = finder.findRequiredView(source, R.id.textCampus, "field 'textCampus'");
    target.textCampus = finder.castView(view, R.id.textCampus, "field 'textCampus'");
    view = finder.findRequiredView(source, R.id.textCampusDetails, "field 'textCampusDetails'");
    target.textCampusDetails = finder.castView(view, R.id.textCampusDetails, "field 'textCampusDetails'");
    view = finder.findRequiredView(source, R.id.llSingature, "field 'llSingature'");
    target.llSingature = finder.castView(view, R.id.llSingature, "field 'llSingature'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    // This is the last of the twenty pairs, and every pair repeats the same find-then-cast steps;
    // adding a bound field means adding a pair here and a matching null assignment in unbind.
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference lets the views be released with the layout; any listener or
    // callback that touches these fields after this point gets null.
    target.tvSubOrder = null;
    target.realCost = null;
    target.ll_sub_order_bottom = null;
    target.tv_nick_name = null;
    target.rl_head = null;
    target.iv_default = null;
    target.iv_student_status = null;
    target.civ_head = null;
    target.tv_relation = null;
    target.courseName = null;
    target.courseModel = null;
    target.courseHour = null;
    target.coursePrice = null;
    target.courseOtoImg = null;
    target.checkbox = null;
    target.chooseCampus = null;
    target.textCampus = null;
    target.textCampusDetails = null;
    target.llSingature = null;
    target.agreement = null;
  }
}
