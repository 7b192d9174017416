/*
 * Implements ButterKnife.ViewBinder for OrderFilterChildViewHolder: bind looks up the required
 * R.id.childName view in the source and casts it into the childName field, and unbind clears that
 * field.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderFilterChildViewHolder$$ViewBinder<T extends OrderFilterChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
        target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    }

    @Override public void unbind(T target) {
        target.childName = null;
    }
}
