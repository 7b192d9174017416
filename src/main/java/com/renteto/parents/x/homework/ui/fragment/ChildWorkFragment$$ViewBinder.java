/*
 * Looks up a ChildWorkFragment's empty-page layout, list and swipe layout by id and stores them in
 * its fields, then nulls those fields on unbind.
 */
package com.renteto.parents.x.homework.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class ChildWorkFragment$$ViewBinder<T extends ChildWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
        // findRequiredView stops with an error if any of these ids is absent from the layout, and
        // castView does the same if the view has another type.
        target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.emptyPage = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
    }
}
