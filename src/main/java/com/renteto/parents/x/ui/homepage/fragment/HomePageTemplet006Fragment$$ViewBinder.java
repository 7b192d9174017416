/*
 * Connects a HomePageTemplet006Fragment to its inflated layout for ButterKnife. bind looks up each
 * view by resource id in source, casts it to the type of the matching field and stores it on the
 * target. unbind clears those same fields. The three linearLayout rows also get a click listener
 * that forwards to the fragment's onClick, which routes each row to its function. bind must run
 * after the layout exists, because every lookup is required.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class HomePageTemplet006Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet006Fragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in field order and stops at the first id missing from source, since
     * findRequiredView fails instead of returning null. The description string names the field,
     * and for the three rows also onClick, so the failure says which binding broke. castView
     * converts to each field's declared type, so a view of a different class fails here rather
     * than later in the fragment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The field name and the id differ here: scroller is looked up under swipe_target.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
        target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // statusBarPlaceHolder is declared as a plain View, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        target.statusBarPlaceHolder = view;
        view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
        target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
        view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
        target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.marqueeCardView, "field 'marqueeCardView'");
        target.marqueeCardView = finder.castView(view, R.id.marqueeCardView, "field 'marqueeCardView'");
        view = finder.findRequiredView(source, R.id.img_01, "field 'img_01'");
        target.img_01 = finder.castView(view, R.id.img_01, "field 'img_01'");
        view = finder.findRequiredView(source, R.id.img_02, "field 'img_02'");
        target.img_02 = finder.castView(view, R.id.img_02, "field 'img_02'");
        view = finder.findRequiredView(source, R.id.img_03, "field 'img_03'");
        target.img_03 = finder.castView(view, R.id.img_03, "field 'img_03'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
        target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
        target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'");
        target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
        // Each row view is stored and also given a listener. The local view is reused, so the
        // listener has to be set before the next lookup reassigns it.
        view = finder.findRequiredView(source, R.id.linearLayout_01, "field 'linearLayout_01' and method 'onClick'");
        target.linearLayout_01 = finder.castView(view, R.id.linearLayout_01, "field 'linearLayout_01'");
        // DebouncingOnClickListener passes clicks on to doClick and drops extra ones that arrive
        // in quick succession. All three rows hand the clicked view to the same onClick, which
        // tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_02, "field 'linearLayout_02' and method 'onClick'");
        target.linearLayout_02 = finder.castView(view, R.id.linearLayout_02, "field 'linearLayout_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_03, "field 'linearLayout_03' and method 'onClick'");
        target.linearLayout_03 = finder.castView(view, R.id.linearLayout_03, "field 'linearLayout_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls every field that bind set, 22 in all, so the fragment keeps no references to views
     * from a layout that has been torn down.
     */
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
        target.marqueeCardView = null;
        target.img_01 = null;
        target.img_02 = null;
        target.img_03 = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.tv_03 = null;
        target.linearLayout_01 = null;
        target.linearLayout_02 = null;
        target.linearLayout_03 = null;
    }
}
