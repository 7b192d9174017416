/*
 * Binds the four views of a SignUpBenefitFragment layout to the fragment's fields and sends clicks
 * on two of them to the fragment's viewsOnClick; unbind clears the same four fields. Each lookup
 * uses findRequiredView, so if the inflated layout lacks an id, binding fails with the quoted
 * description naming the field.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class SignUpBenefitFragment$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.fragment.SignUpBenefitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule' and method 'viewsOnClick'");
    target.cbtn_watch_rule = finder.castView(view, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule'");
    // Both clickable views forward to the same viewsOnClick method, which tells them apart by view
    // id; the debouncing listener stops rapid repeated taps from each reaching the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.viewsOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit' and method 'viewsOnClick'");
    target.tv_query_course_benefit = finder.castView(view, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.viewsOnClick(p0);
        }
      });
    // These two text views are only stored, with no listener, because the fragment only writes
    // text into them.
    view = finder.findRequiredView(source, R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'");
    target.tv_course_benefit_title = finder.castView(view, R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'");
    view = finder.findRequiredView(source, R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'");
    target.tv_course_benefit_describe = finder.castView(view, R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves, so the
    // fragment keeps no references to views after its view is torn down.
    target.cbtn_watch_rule = null;
    target.tv_query_course_benefit = null;
    target.tv_course_benefit_title = null;
    target.tv_course_benefit_describe = null;
  }
}
