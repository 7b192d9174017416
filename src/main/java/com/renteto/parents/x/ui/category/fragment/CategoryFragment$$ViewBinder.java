/*
 * Copies the category fragment's views out of an inflated layout into its package-visible fields,
 * and clears them again. bind looks up each view by id as a required view, casting it to the
 * field's declared type, and unbind nulls the same five fields. The two methods must list the same
 * fields, or a view would stay referenced after unbind.
 */
package com.renteto.parents.x.ui.category.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.level0Categories, "field 'level0Categories'");
        target.level0Categories = finder.castView(view, R.id.level0Categories, "field 'level0Categories'");
        view = finder.findRequiredView(source, R.id.level1Categories, "field 'level1Categories'");
        target.level1Categories = finder.castView(view, R.id.level1Categories, "field 'level1Categories'");
        view = finder.findRequiredView(source, R.id.level0Category, "field 'level0Category'");
        target.level0Category = finder.castView(view, R.id.level0Category, "field 'level0Category'");
        // The placeholder field is a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        target.statusBarPlaceHolder = view;
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.level0Categories = null;
        target.level1Categories = null;
        target.level0Category = null;
        target.statusBarPlaceHolder = null;
    }
}
