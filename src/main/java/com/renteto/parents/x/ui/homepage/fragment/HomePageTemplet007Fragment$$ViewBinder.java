/*
 * Copies each bound view of HomePageTemplet007Fragment out of an inflated layout into the
 * fragment's fields, and clears those fields again. bind looks up every id through the ButterKnife
 * Finder, whose findRequiredView fails when the id is absent, then casts the view to the field's
 * type. unbind sets the same twelve fields back to null, so the fragment no longer references its
 * views. bind must run before the fragment reads any of these fields, and unbind once it is done
 * with them.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTemplet007Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet007Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The string passed with each id names the
    // field in the error raised when that lookup or cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.<TextView>castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.<EditText>castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.<FrameLayout>castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.<TextView>castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.<FixedGridView>castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The layout id swipe_target feeds the field scroller, so the message names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.<CallbackableScrollView>castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // There is no cast here because the field is declared as a plain View, so any view type with
    // this id is accepted.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.<ImageView>castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.<LinearLayout>castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.<Banner>castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them. Only the fragment's references are
    // dropped; the views themselves are left untouched.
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
  }
}
