/*
 * Connects the annotated view fields of SearchListActivity to views in its inflated layout, and
 * releases them again. bind looks up each id through the Finder, which raises an error naming the
 * field when a required view is missing, and casts the view to the field's declared type. unbind
 * sets the same eighteen fields back to null, so the activity must not use them after unbinding.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The type bound lets this binder fill the fields of SearchListActivity or of a subclass. The
 * fields are assigned directly, so they cannot be private in the activity.
 */
public class SearchListActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. The quoted description is used only in the
   * error message when an id is absent or when the view does not fit the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable holds each looked-up view until it is cast and stored. Each pair of lines
    // handles one field on its own, so reordering the pairs changes nothing.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
    target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
    view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
    view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
    target.otherFilter = finder.castView(view, R.id.otherFilter, "field 'otherFilter'");
    view = finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    target.otherFilterHolder = finder.castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tabIndicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.tabIndicator, "field 'tabIndicator'");
    // There is no castView step here because filterDivider is declared as a plain View, so any
    // view with this id fits.
    view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterDivider = view;
    // covering is also a plain View and is stored without a cast.
    view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.covering = view;
    view = finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'");
    target.tvClassDate = finder.castView(view, R.id.tvClassDate, "field 'tvClassDate'");
    view = finder.findRequiredView(source, R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'");
    target.nianJiFilterHolder = finder.castView(view, R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'");
    view = finder.findRequiredView(source, R.id.nianjiFilter, "field 'nianjiFilter'");
    target.nianjiFilter = finder.castView(view, R.id.nianjiFilter, "field 'nianjiFilter'");
  }

  /**
   * Reads no views, so it can run after the layout is gone. It only drops the activity's
   * references so that the detached views are no longer reachable through these fields.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.searchButton = null;
    target.filterGoodType = null;
    target.locationFilter = null;
    target.locationFilterHolder = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
    target.sortFilter = null;
    target.sortFilterHolder = null;
    target.otherFilter = null;
    target.otherFilterHolder = null;
    target.container = null;
    target.tabIndicator = null;
    target.filterDivider = null;
    target.covering = null;
    target.tvClassDate = null;
    target.nianJiFilterHolder = null;
    target.nianjiFilter = null;
  }
}
