/*
 * Connects the home-page template 009 fragment to its inflated layout. bind looks up each required
 * view id in the source and stores the view, cast to the field's type, in the target's
 * package-visible fields. unbind clears the same twelve fields. bind has to run once the layout
 * exists and before any field is read; unbind is its counterpart when the view goes away.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplet009Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet009Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field description, when the id is absent from
        // source, so a layout lacking any of these ids stops binding at that step.
        view = finder.findRequiredView(source, R.id.city, "field 'city'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
        target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
        view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
        target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The field name differs from the id here: the scroll view carries swipe_target, the id
        // SwipeToLoadLayout uses for its content child, and it is stored in scroller.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
        target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        // No castView because the field is a plain View, so any view type with this id is
        // accepted.
        target.statusBarPlaceHolder = view;
        view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
        target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
        view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
        target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind filled, so the target keeps no reference to a destroyed
        // view hierarchy.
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
