/*
 * Connects the list row holder to its nested list. bind finds the list by resource id, casts it
 * and stores it in rvtype, and unbind sets rvtype back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypetypeHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypetypeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
        target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    }

    @Override
    public void unbind(T target) {
        target.rvtype = null;
    }
}
