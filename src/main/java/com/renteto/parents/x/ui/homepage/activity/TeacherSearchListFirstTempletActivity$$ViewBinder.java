/*
 * Copies the views of the teacher search list layout into the matching fields of
 * TeacherSearchListFirstTempletActivity, and clears them again. bind looks up each view by
 * resource id in the given source and casts it to the field's type. unbind sets the same eighteen
 * fields back to null, so it belongs after bind, and the fields must not be read once it has run.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The type bound T lets the binder write the package-private fields of the activity, and of any
 * subclass of it, through the target parameter.
 */
public class TeacherSearchListFirstTempletActivity$$ViewBinder<T extends TeacherSearchListFirstTempletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing one of these ids stops binding with an
   * error that names the field from the description string. Fields assigned before that point stay
   * set, and the ones after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for each lookup. castView gets the same id and description,
    // so a type mismatch is reported against that field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.ivRrecommend, "field 'ivRrecommend'");
    target.ivRrecommend = finder.castView(view, R.id.ivRrecommend, "field 'ivRrecommend'");
    view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
    // covering and filterDivider are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.covering = view;
    view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterDivider = view;
    view = finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
    target.otherFilter = finder.castView(view, R.id.otherFilter, "field 'otherFilter'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    target.otherFilterHolder = finder.castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'");
    target.tvClassDate = finder.castView(view, R.id.tvClassDate, "field 'tvClassDate'");
    view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
    target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
    view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
  }

  /**
   * Only the field references are dropped; listeners or subscriptions that the activity attached
   * to these views are left as they are.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.ivRrecommend = null;
    target.locationFilterHolder = null;
    target.locationFilter = null;
    target.covering = null;
    target.filterDivider = null;
    target.otherFilter = null;
    target.searchButton = null;
    target.search = null;
    target.otherFilterHolder = null;
    target.sortFilterHolder = null;
    target.sortFilter = null;
    target.categoryFilter = null;
    target.tvClassDate = null;
    target.filterGoodType = null;
    target.categoryFilterHolder = null;
  }
}
