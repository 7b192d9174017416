/*
 * Implements ButterKnife.ViewBinder for RelationViewHolder. bind looks up the required
 * relationName and relationChecker views in the source and casts them into the CheckedTextView and
 * CheckBox fields. unbind sets both fields to null, so the holder drops its references to them.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RelationViewHolder$$ViewBinder<T extends RelationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relationName, "field 'relationName'");
        target.relationName = finder.castView(view, R.id.relationName, "field 'relationName'");
        view = finder.findRequiredView(source, R.id.relationChecker, "field 'relationChecker'");
        target.relationChecker = finder.castView(view, R.id.relationChecker, "field 'relationChecker'");
    }

    @Override public void unbind(T target) {
        target.relationName = null;
        target.relationChecker = null;
    }
}
