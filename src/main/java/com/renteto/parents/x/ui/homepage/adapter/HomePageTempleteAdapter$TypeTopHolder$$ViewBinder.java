/*
 * Connects the top row holder to its banner and function grid. bind finds each view by resource id
 * in the source, casts it to the field's type and stores it on the target. unbind sets both fields
 * back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypeTopHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypeTopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string argument names the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    }

    @Override
    public void unbind(T target) {
        target.convenientBanner = null;
        target.featuredCategories = null;
    }
}
