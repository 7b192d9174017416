/*
 * Binds the fields of CourseSearchListTempletFitstActivity to views looked up by resource id, and
 * releases them again. bind resolves each id from the given source with findRequiredView. Most
 * results then go through castView to the field's declared type, while covering, filterDivider and
 * coveringVercital are assigned as plain Views. unbind sets every field that bind filled back to
 * null. The activity can use these fields only between the two calls.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

/**
 * The type parameter lets this binder fill the same fields on any subclass of the activity, since
 * every write goes through the typed target.
 */
public class CourseSearchListTempletFitstActivity$$ViewBinder<T extends CourseSearchListTempletFitstActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from source, and the description string names
    // the field in that error. A layout lacking any of these ids therefore fails while binding,
    // not at a later use of a null field.
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.ivRrecommend = finder.castView((View) finder.findRequiredView(source, R.id.ivRrecommend, "field 'ivRrecommend'"), R.id.ivRrecommend, "field 'ivRrecommend'");
    target.locationFilterHolder = finder.castView((View) finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'"), R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilter = finder.castView((View) finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'"), R.id.locationFilter, "field 'locationFilter'");
    // The field is declared as View, so the lookup result is assigned without a castView step. The
    // same holds for filterDivider and coveringVercital.
    target.covering = (View) finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.filterDivider = (View) finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.searchButton = finder.castView((View) finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'"), R.id.searchButton, "field 'searchButton'");
    target.search = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.sortFilterHolder = finder.castView((View) finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'"), R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilter = finder.castView((View) finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'"), R.id.sortFilter, "field 'sortFilter'");
    target.categoryFilter = finder.castView((View) finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'"), R.id.categoryFilter, "field 'categoryFilter'");
    target.tvClassDate = finder.castView((View) finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'"), R.id.tvClassDate, "field 'tvClassDate'");
    target.filterGoodType = finder.castView((View) finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'"), R.id.filterGoodType, "field 'filterGoodType'");
    target.categoryFilterHolder = finder.castView((View) finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'"), R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.nianJiFilterHolder = finder.castView((View) finder.findRequiredView(source, R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'"), R.id.nianJiFilterHolder, "field 'nianJiFilterHolder'");
    target.nianjiFilter = finder.castView((View) finder.findRequiredView(source, R.id.nianjiFilter, "field 'nianjiFilter'"), R.id.nianjiFilter, "field 'nianjiFilter'");
    target.coveringVercital = (View) finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
  }

  /**
   * Clears the same 21 fields that bind sets, so the target stops holding references to the views
   * once they are torn down. Touching any of these fields after this call reads null.
   */
  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.ivRrecommend = null;
    target.locationFilterHolder = null;
    target.locationFilter = null;
    target.covering = null;
    target.filterDivider = null;
    target.searchButton = null;
    target.search = null;
    target.sortFilterHolder = null;
    target.sortFilter = null;
    target.categoryFilter = null;
    target.tvClassDate = null;
    target.filterGoodType = null;
    target.categoryFilterHolder = null;
    target.toolbar = null;
    target.nianJiFilterHolder = null;
    target.nianjiFilter = null;
    target.coveringVercital = null;
  }
}
