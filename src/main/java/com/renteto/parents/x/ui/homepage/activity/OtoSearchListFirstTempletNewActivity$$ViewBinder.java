/*
 * Binds the activity's layout views into its package-visible fields, and clears those fields
 * again. bind looks up each id with findRequiredView and casts the view to the field's type.
 * covering is the one field assigned without a cast. unbind nulls the same eight fields, so the
 * activity keeps no view references after unbinding.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class OtoSearchListFirstTempletNewActivity$$ViewBinder<T extends OtoSearchListFirstTempletNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
        // The covering field is declared as a plain View, so the found view needs no cast.
        target.covering = view;
        view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
        target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'");
        target.errorPage = finder.castView(view, R.id.errorPage, "field 'errorPage'");
    }

    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.searchButton = null;
        target.search = null;
        target.covering = null;
        target.filterGoodType = null;
        target.toolbar = null;
        target.errorPage = null;
    }
}
