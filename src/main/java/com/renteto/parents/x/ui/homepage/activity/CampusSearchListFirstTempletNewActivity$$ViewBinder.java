/*
 * Connects the activity's annotated view fields to views in its layout, and later releases them.
 * bind looks up each view by resource id with findRequiredView, which fails with the quoted field
 * description if the view is missing. castView then converts the view to the field's declared
 * type. unbind sets the same nine fields back to null so the activity no longer holds the views.
 * bind must run before any of these fields are read.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSearchListFirstTempletNewActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.CampusSearchListFirstTempletNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // covering is declared as a plain View, so it skips the castView step that every other field
    // goes through.
    target.covering = finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.searchButton = finder.castView((View) finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'"), R.id.searchButton, "field 'searchButton'");
    target.search = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.tvClassDate = finder.castView((View) finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'"), R.id.tvClassDate, "field 'tvClassDate'");
    target.filterGoodType = finder.castView((View) finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'"), R.id.filterGoodType, "field 'filterGoodType'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.errorPage = finder.castView((View) finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'"), R.id.errorPage, "field 'errorPage'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a view added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.covering = null;
    target.searchButton = null;
    target.search = null;
    target.tvClassDate = null;
    target.filterGoodType = null;
    target.toolbar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.errorPage = null;
  }
}
