/*
 * Binds and releases the one childName text view of a ChildSelectAdapter.ChildViewHolder. bind
 * finds the required view by id and casts it into the holder's field, and unbind sets that field
 * back to null.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ChildSelectAdapter$ChildViewHolder$$ViewBinder<T extends ChildSelectAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
  }

  @Override
  public void unbind(T target) {
    target.childName = null;
  }
}
