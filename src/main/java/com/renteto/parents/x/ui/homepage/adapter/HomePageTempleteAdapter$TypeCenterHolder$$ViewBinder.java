/*
 * Connects the center row holder of the home page list to its views. bind finds the group-buy
 * container, the marquee container and the flipper by resource id in the source, casts each one
 * and stores it on the target. unbind sets the same three fields back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypeCenterHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypeCenterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the row layout must contain all three
        // views.
        view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
        target.llGroupBuy = finder.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
        view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
        target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
        view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
        target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    }

    @Override
    public void unbind(T target) {
        target.llGroupBuy = null;
        target.marqueeLayout = null;
        target.viewFlipper = null;
    }
}
