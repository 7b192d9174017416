/*
 * Finds the query text view by id, stores it in the fragment and forwards its clicks to
 * viewsOnClick through ButterKnife's DebouncingOnClickListener, which drops repeated clicks
 * arriving in quick succession; unbind only clears the field, leaving the listener on the view.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CourseBenefitPackageFragment$$ViewBinder<T extends CourseBenefitPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package' and method 'viewsOnClick'");
    target.tv_query_benefit_package = finder.castView(view, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.viewsOnClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tv_query_benefit_package = null;
  }
}
