/*
 * Connects the course fragment to its inflated layout. It looks up the required RecyclerView for
 * the `courses` field and sends clicks on the two entry views to `onViewClick`. Both click
 * listeners are ButterKnife `DebouncingOnClickListener`s, so a burst of taps arrives as a single
 * click.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class SelectCourseTempleteThirdFragment$$ViewBinder<T extends SelectCourseTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // `findRequiredView` throws when the id is missing from the layout, and the quoted text names
    // the field in that error; `castView` then casts to the field's declared type.
    target.courses = finder.castView((View) finder.findRequiredView(source, R.id.courses, "field 'courses'"), R.id.courses, "field 'courses'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.courseClassify, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.otoCourse, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field reference is cleared; the click listeners stay attached to their views.
    target.courses = null;
  }
}
