/*
 * Binds the thirteen annotated view fields of the home page fragment to views in its layout and
 * clears them again. bind looks up each view by resource id from the given source, casts it to the
 * field's declared type and assigns it on the target. unbind sets the same thirteen fields back to
 * null so the fragment holds no view references once its layout is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTemplet008Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet008Fragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TextView) finder.castView(view, R.id.city,"field 'city'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) finder.castView(view, R.id.search,"field 'search'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = (FrameLayout) finder.castView(view, R.id.homeMessage,"field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = (TextView) finder.castView(view, R.id.homeMessageNum,"field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = (FixedGridView) finder.castView(view, R.id.featuredCategories,"field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'");
    // The layout id is swipe_target while the field is scroller, so the description string names
    // the field and not the id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = (CallbackableScrollView) finder.castView(view, R.id.swipe_target,"field 'scroller'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar,"field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // No cast is needed here, because statusBarPlaceHolder is declared as a plain View.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = (ImageView) finder.castView(view, R.id.searchIcon,"field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = (LinearLayout) finder.castView(view, R.id.searchContainer,"field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (Banner) finder.castView(view, R.id.convenientBanner,"field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.viewFlipper,"field 'viewFlipper'");
  }

  @Override
  public void unbind(T target) {
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.featuredCategories = null;
    target.swipeToLoadLayout = null;
    target.scroller = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.convenientBanner = null;
    target.viewFlipper = null;
  }
}
