/*
 * Copies view references from the fragment's inflated layout into its fields. bind looks up each
 * view by id in the source and casts it to the field's type. unbind clears the same four fields,
 * so the fragment holds no views once its layout is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;

public class HomePageTemplet010Fragment$$ViewBinder<T extends HomePageTemplet010Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, so all four views must
        // exist in it.
        target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
                "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipe_target = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,
                "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source,
                R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // statusBarPlaceHolder is declared as a plain View, so no castView step is needed.
        target.statusBarPlaceHolder = finder.findRequiredView(source, R.id.statusBarPlaceHolder,
                "field 'statusBarPlaceHolder'");
    }

    @Override
    public void unbind(T target) {
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
        target.toolbar = null;
        target.statusBarPlaceHolder = null;
    }
}
