/*
 * Looks up every view the home page fragment needs by id in the given source, casts it to its
 * field type and stores it on the target, then sets those same fields back to null in unbind.
 * findRequiredView throws when an id is absent from the layout, and castView throws when the view
 * found has a different type. So a layout that drops or retypes one of these views fails at bind
 * time, with the quoted field name in the message, rather than later at first use.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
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
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.banner.Banner;

/**
 * Bounded by HomePageNewFragment, so the same binder fills these package-visible fields on that
 * fragment or any subclass of it.
 */
public class HomePageNewFragment$$ViewBinder<T extends HomePageNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Assigns all 19 fields in one pass. The quoted "field 'x'" strings are only used to describe
     * the field when a lookup or cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
        target.homeMessage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'"), R.id.homeMessage, "field 'homeMessage'");
        target.homeMessageNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'"), R.id.homeMessageNum, "field 'homeMessageNum'");
        target.featuredCategories = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredGoods = (FixedListView) finder.castView((View) finder.findRequiredView(source, R.id.featuredGoods, "field 'featuredGoods'"), R.id.featuredGoods, "field 'featuredGoods'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The field is named scroller but is bound to R.id.swipe_target, the id SwipeToLoadLayout
        // looks up for its scrolling content.
        target.scroller = (CallbackableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'"), R.id.swipe_target, "field 'scroller'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // Typed as a plain View, so no castView step is needed here.
        target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        target.searchIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'"), R.id.searchIcon, "field 'searchIcon'");
        target.searchContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'"), R.id.searchContainer, "field 'searchContainer'");
        target.convenientBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
        target.llMultiple = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        target.ivQueryCourse = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivQueryCourse, "field 'ivQueryCourse'"), R.id.ivQueryCourse, "field 'ivQueryCourse'");
        target.ivQueryCampus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivQueryCampus, "field 'ivQueryCampus'"), R.id.ivQueryCampus, "field 'ivQueryCampus'");
        // Both stubs are bound before either is inflated. The fragment inflates exactly one of
        // them, depending on configuration.
        target.one = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.one, "field 'one'"), R.id.one, "field 'one'");
        target.two = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.two, "field 'two'"), R.id.two, "field 'two'");
        target.llGroupBuy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'"), R.id.llGroupBuy, "field 'llGroupBuy'");
    }

    /**
     * Clears exactly the 19 fields that bind assigned, so the fragment holds no references to the
     * old view tree after its view is torn down.
     */
    @Override
    public void unbind(T target) {
        target.city = null;
        target.search = null;
        target.homeMessage = null;
        target.homeMessageNum = null;
        target.featuredCategories = null;
        target.featuredGoods = null;
        target.swipeToLoadLayout = null;
        target.scroller = null;
        target.toolbar = null;
        target.statusBarPlaceHolder = null;
        target.searchIcon = null;
        target.searchContainer = null;
        target.convenientBanner = null;
        target.llMultiple = null;
        target.ivQueryCourse = null;
        target.ivQueryCampus = null;
        target.one = null;
        target.two = null;
        target.llGroupBuy = null;
    }
}
