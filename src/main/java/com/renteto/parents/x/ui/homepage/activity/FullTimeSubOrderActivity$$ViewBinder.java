/*
 * Binds the full-time order screen's 21 views by resource id into the activity's fields, and
 * clears those same fields again on unbind. For each view, bind looks it up in the source, casts
 * it to the field's declared type and assigns it. Each field it writes has package access in the
 * activity, which is why this binder sits in the same package. Because unbind nulls exactly the
 * fields that bind set, the activity's view fields are only usable between the two calls.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T accepts FullTimeSubOrderActivity or any subclass, so subclasses get the same
 * field binding through this one binder.
 */
public class FullTimeSubOrderActivity$$ViewBinder<T extends FullTimeSubOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are looked up, normally the activity itself, and finder decides how the
   * lookup is done; target only receives the results.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // the layout must contain every one of these ids or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.tvSubOrder, "field 'tvSubOrder'");
    // castView converts the plain View to the field's declared type (TextView here) and reports
    // the quoted field if the view has a different class.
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
    view = finder.findRequiredView(source, R.id.courseHour, "field 'courseHour'");
    target.courseHour = finder.castView(view, R.id.courseHour, "field 'courseHour'");
    view = finder.findRequiredView(source, R.id.coursePrice, "field 'coursePrice'");
    target.coursePrice = finder.castView(view, R.id.coursePrice, "field 'coursePrice'");
    view = finder.findRequiredView(source, R.id.extra_amount, "field 'extra_amount'");
    target.extra_amount = finder.castView(view, R.id.extra_amount, "field 'extra_amount'");
    view = finder.findRequiredView(source, R.id.lodge_amount, "field 'lodge_amount'");
    target.lodge_amount = finder.castView(view, R.id.lodge_amount, "field 'lodge_amount'");
    view = finder.findRequiredView(source, R.id.tuition_amount, "field 'tuition_amount'");
    target.tuition_amount = finder.castView(view, R.id.tuition_amount, "field 'tuition_amount'");
    // The resource id and the field name differ here (rl_extra_amount goes into rlExtraAmount);
    // the description string uses the field name because it is only used in error messages.
    view = finder.findRequiredView(source, R.id.rl_extra_amount, "field 'rlExtraAmount'");
    target.rlExtraAmount = finder.castView(view, R.id.rl_extra_amount, "field 'rlExtraAmount'");
    view = finder.findRequiredView(source, R.id.rl_lodge_amount, "field 'rlLodgeAmount'");
    target.rlLodgeAmount = finder.castView(view, R.id.rl_lodge_amount, "field 'rlLodgeAmount'");
    view = finder.findRequiredView(source, R.id.rl_tuition_amount, "field 'rlTuitionAmount'");
    target.rlTuitionAmount = finder.castView(view, R.id.rl_tuition_amount, "field 'rlTuitionAmount'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    // The view for this id must be a CheckBox, since that is the declared field type the cast
    // targets.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.llSingature, "field 'llSingature'");
    target.llSingature = finder.castView(view, R.id.llSingature, "field 'llSingature'");
  }

  /**
   * Drops every view reference that bind assigned, so the activity no longer holds views after its
   * layout is gone; reading a field after this gives null.
   */
  @Override public void unbind(T target) {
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
    target.courseHour = null;
    target.coursePrice = null;
    target.extra_amount = null;
    target.lodge_amount = null;
    target.tuition_amount = null;
    target.rlExtraAmount = null;
    target.rlLodgeAmount = null;
    target.rlTuitionAmount = null;
    target.agreement = null;
    target.checkbox = null;
    target.llSingature = null;
  }
}
