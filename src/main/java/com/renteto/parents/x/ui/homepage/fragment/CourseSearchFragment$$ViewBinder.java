/*
 * Connects the view fields of a CourseSearchFragment to the views of a layout source and later
 * releases them. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's declared type and assigns it. unbind nulls the same fifteen fields. bind must run before
 * fragment code reads these fields, and after unbind every one of them is null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CourseSearchFragment$$ViewBinder<T extends CourseSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
    // covering, filterDivider and coveringVercital are declared as plain View, so the found view
    // is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.covering = view;
    view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterDivider = view;
    view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    view = finder.findRequiredView(source, R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'");
    target.nianJiFilterHolder = finder.castView(view, R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'");
    view = finder.findRequiredView(source, R.id.nianjiFilter, "field 'nianjiFilter'");
    target.nianjiFilter = finder.castView(view, R.id.nianjiFilter, "field 'nianjiFilter'");
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    target.coveringVercital = view;
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.locationFilterHolder = null;
    target.locationFilter = null;
    target.covering = null;
    target.filterDivider = null;
    target.sortFilterHolder = null;
    target.sortFilter = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
    target.nianJiFilterHolder = null;
    target.nianjiFilter = null;
    target.coveringVercital = null;
  }
}
