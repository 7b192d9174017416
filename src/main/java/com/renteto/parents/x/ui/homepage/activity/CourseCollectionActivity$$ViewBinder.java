/*
 * Binds the course collection screen's six view fields from the layout by id, and clears them
 * again so the screen's views are no longer held once unbind runs.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;
import com.shizhefei.view.indicator.ScrollIndicatorView;

// Generated code from Butter Knife. Do not modify!
public class CourseCollectionActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.CourseCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with the
   * quoted field name if it is absent, then castView converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    target.myChildWorkPager = finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // coveringVercital is declared as a plain View, so the found view is assigned directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    target.coveringVercital = view;
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.myChildWorkPager = null;
    target.toolbar = null;
    target.searchButton = null;
    target.search = null;
    target.coveringVercital = null;
  }
}
