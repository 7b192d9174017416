/*
 * Binds the fragment's view fields to the views of its inflated layout, then clears them again.
 * bind looks up each id in source through the Finder, checks that the view has the field's type
 * and stores it on target. For eight clickable views it also installs a debounced listener that
 * forwards the clicked view to target.onViewClick. unbind sets every field that bind filled back
 * to null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.banner.Banner;

/**
 * The type bound T lets one binder serve the fragment and any subclass of it, since only the
 * fragment's fields and onViewClick are touched.
 */
public class HomePageTempleteThirdFragment$$ViewBinder<T extends HomePageTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, such as the fragment's root view. Each lookup passes
   * a description string that the Finder uses in its error if the id is absent or the view has the
   * wrong type, so a layout missing any of these ids fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    // The same local is reused for every view that needs both a field and a click listener,
    // because the listener must be set on the found view itself.
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClick'");
    target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // search opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Every clickable view routes to the same handler, which tells the source apart by view
        // id.
        target.onViewClick(v);
      }
    });
    target.homeMessage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'"), R.id.homeMessage, "field 'homeMessage'");
    target.homeMessageNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'"), R.id.homeMessageNum, "field 'homeMessageNum'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // No castView is needed here because the field's declared type is plain View.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.searchIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'"), R.id.searchIcon, "field 'searchIcon'");
    target.searchContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'"), R.id.searchContainer, "field 'searchContainer'");
    target.titlebarNormal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.titlebarNormal, "field 'titlebarNormal'"), R.id.titlebarNormal, "field 'titlebarNormal'");
    target.convenientBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
    // The visible tab button and its hidden twin, bound next, share onViewClick, where both map to
    // the same tab index.
    view = (View) finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher' and method 'onViewClick'");
    target.selectTeacher = (Button) finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus' and method 'onViewClick'");
    target.selectCampus = (Button) finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.selectTeacherHiden, "field 'selectTeacherHiden' and method 'onViewClick'");
    target.selectTeacherHiden = (Button) finder.castView(view, R.id.selectTeacherHiden, "field 'selectTeacherHiden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.selectCampusHiden, "field 'selectCampusHiden' and method 'onViewClick'");
    target.selectCampusHiden = (Button) finder.castView(view, R.id.selectCampusHiden, "field 'selectCampusHiden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    target.courseActionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.courseActionLayout, "field 'courseActionLayout'"), R.id.courseActionLayout, "field 'courseActionLayout'");
    // The scroll container is bound like any other field; the fragment then attaches its scroll
    // listener to it.
    target.swipe_target = (GradationScrollView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    view = (View) finder.findRequiredView(source, R.id.courseClassify, "field 'courseClassify' and method 'onViewClick'");
    target.courseClassify = (ImageView) finder.castView(view, R.id.courseClassify, "field 'courseClassify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.otoCourse, "field 'otoCourse' and method 'onViewClick'");
    target.otoCourse = (ImageView) finder.castView(view, R.id.otoCourse, "field 'otoCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rollingCourse, "field 'rollingCourse' and method 'onViewClick'");
    target.rollingCourse = (ImageView) finder.castView(view, R.id.rollingCourse, "field 'rollingCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    target.actionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'"), R.id.actionLayout, "field 'actionLayout'");
    target.actionLayoutOut = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.actionLayoutOut, "field 'actionLayoutOut'"), R.id.actionLayoutOut, "field 'actionLayoutOut'");
    target.actionLayoutContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.actionLayoutContainer, "field 'actionLayoutContainer'"), R.id.actionLayoutContainer, "field 'actionLayoutContainer'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.sloganView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sloganView, "field 'sloganView'"), R.id.sloganView, "field 'sloganView'");
    target.viewFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
    target.featuredCategories = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.marqueeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'"), R.id.marqueeLayout, "field 'marqueeLayout'");
  }

  /**
   * Only the fields are cleared; the views themselves, and any listeners set on them, are left as
   * they are.
   */
  @Override
  public void unbind(T target) {
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.titlebarNormal = null;
    target.convenientBanner = null;
    target.selectTeacher = null;
    target.selectCampus = null;
    target.selectTeacherHiden = null;
    target.selectCampusHiden = null;
    target.courseActionLayout = null;
    target.swipe_target = null;
    target.courseClassify = null;
    target.otoCourse = null;
    target.rollingCourse = null;
    target.actionLayout = null;
    target.actionLayoutOut = null;
    target.actionLayoutContainer = null;
    target.swipeToLoadLayout = null;
    target.sloganView = null;
    target.viewFlipper = null;
    target.featuredCategories = null;
    target.marqueeLayout = null;
  }
}
