/*
 * Connects the search fragment's annotated view fields to the views of its inflated layout, and
 * releases them again. bind looks up each of the thirteen views by its resource id in source
 * through the finder, casts it to the field's declared type and assigns it on the target. unbind
 * sets the same thirteen fields back to null, so the fragment keeps no view once its layout is
 * gone. bind must run after the layout exists and before any of these fields is read.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class OtoSearchFragment$$ViewBinder<T extends OtoSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the layout fails the bind with a
   * message naming the field in quotes, instead of leaving the field null. castView reports a view
   * of the wrong class by the same field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = (View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = (View) finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = (LinearLayout) finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = (View) finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = (TextView) finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
    // covering and filterDivider are declared as plain View, so the found view is assigned without
    // a cast.
    view = (View) finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.covering = view;
    view = (View) finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterDivider = view;
    view = (View) finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
    target.otherFilter = (TextView) finder.castView(view, R.id.otherFilter, "field 'otherFilter'");
    view = (View) finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    target.otherFilterHolder = (LinearLayout) finder.castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    view = (View) finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = (LinearLayout) finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = (View) finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = (TextView) finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = (View) finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = (TextView) finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = (View) finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = (LinearLayout) finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
  }

  /**
   * Clears every field that bind set, in the same order. After this the fragment must not touch
   * these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.locationFilterHolder = null;
    target.locationFilter = null;
    target.covering = null;
    target.filterDivider = null;
    target.otherFilter = null;
    target.otherFilterHolder = null;
    target.sortFilterHolder = null;
    target.sortFilter = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
  }
}
