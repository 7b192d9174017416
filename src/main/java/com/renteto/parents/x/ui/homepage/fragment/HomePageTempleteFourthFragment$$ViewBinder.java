/*
 * Connects HomePageTempleteFourthFragment's view fields to the views in its layout, and detaches
 * them again. bind looks up each id through the finder, which requires the view to be present. It
 * casts the view to the field's type where needed and stores it on the target. unbind nulls the
 * same seven fields, so the fragment keeps no views once its layout is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

public class HomePageTempleteFourthFragment$$ViewBinder<T extends HomePageTempleteFourthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city, "field 'city'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
        // coveringVercital is declared as a plain View, so it is stored without a cast.
        target.coveringVercital = view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
        target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
        // The menu view gets both a field and a click handler, and its lookup message names both.
        // The debouncing listener collapses rapid repeated clicks and forwards the rest to
        // onViewClick, which opens the category popup.
        view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
        target.menu = finder.castView(view, R.id.menu, "field 'menu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'");
        target.tv_campus_name = finder.castView(view, R.id.tv_campus_name, "field 'tv_campus_name'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind, so a binding added above also needs a
        // matching null here.
        target.city = null;
        target.coveringVercital = null;
        target.banner = null;
        target.autoScrollDotsContainer = null;
        target.menu = null;
        target.featuredCategories = null;
        target.tv_campus_name = null;
    }
}
