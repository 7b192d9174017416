/*
 * Fills InterActionsAdapter.ViewHolder's icon and name from the row by id; unbind clears both,
 * dropping the view references.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class InterActionsAdapter$ViewHolder$$ViewBinder<T extends InterActionsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw on a missing id; the ViewHolder constructor reaches this binder
    // through ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
  }
}
