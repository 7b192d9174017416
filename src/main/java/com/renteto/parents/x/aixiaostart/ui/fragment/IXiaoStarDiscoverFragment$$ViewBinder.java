/*
 * Copies the views of the discover screen out of an inflated layout into the fragment's fields,
 * and clears them again. bind looks up each of the seven ids in source and casts each view to its
 * field's declared type. unbind sets the same seven fields to null, so the fragment stops holding
 * views once they are released. The two methods must name the same fields, or a view stays
 * referenced after unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;

public class IXiaoStarDiscoverFragment$$ViewBinder<T extends IXiaoStarDiscoverFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field name when the id is absent or the view has the
        // wrong type, so a layout missing one of these ids stops binding here.
        View view;
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant'");
        target.tvMerchant = finder.castView(view, R.id.tvMerchant, "field 'tvMerchant'");
        view = finder.findRequiredView(source, R.id.childWorkEmpty, "field 'childWorkEmpty'");
        target.childWorkEmpty = finder.castView(view, R.id.childWorkEmpty, "field 'childWorkEmpty'");
        view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
        target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    }

    @Override 
    public void unbind(T target) {
        // Runs through the fields in the same order as bind; keep both in step when a field is
        // added.
        target.featuredCategories = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.ivLogo = null;
        target.tvMerchant = null;
        target.childWorkEmpty = null;
        target.tvRetry = null;
    }
}
