/*
 * Binds thirteen view fields of the campus detail activity to the layout views with the same ids:
 * tabs, pager, banners, counters, toolbar icons, app bar, search box and the consult entry. Each
 * lookup goes through findRequiredView, so a layout lacking any of these ids fails binding with
 * the quoted field name rather than leaving a null field. Views are cast to the field types
 * explicitly, except menuArea and toApplyIntroduce, which are plain View fields. Unbind drops
 * every reference so the activity can be released without keeping its view tree alive.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

public class CampusDetailActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    // A layout view of the wrong type surfaces here as a cast failure carrying the quoted field
    // name.
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = (ViewPager) finder.castView(view, R.id.contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    target.campusDefaultBanner = (ImageView) finder.castView(view, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    view = finder.findRequiredView(source, R.id.campusBanner, "field 'campusBanner'");
    target.campusBanner = (AutoScrollViewPager) finder.castView(view, R.id.campusBanner, "field 'campusBanner'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = (TextView) finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = (TextView) finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'");
    target.pageIndicator = (TextView) finder.castView(view, R.id.pageIndicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = (ImageView) finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (ImageView) finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.menuArea = view;
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = (AppBarLayout) finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
    target.toApplyIntroduce = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order; a field added to bind needs a
    // matching line.
    target.tabs = null;
    target.contents = null;
    target.campusDefaultBanner = null;
    target.campusBanner = null;
    target.courseCounter = null;
    target.studentCounter = null;
    target.pageIndicator = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.appbarLayout = null;
    target.search = null;
    target.toApplyIntroduce = null;
  }
}
