/*
 * Stores the numberPanel view from the popup's content in the target's field on bind, failing if
 * the id is absent, and nulls that field on unbind.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;

public class NumberPopupWindow$$ViewBinder<T extends NumberPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numberPanel, "field 'numberPanel'");
    target.numberPanel = finder.castView(view, R.id.numberPanel, "field 'numberPanel'");
  }

  @Override public void unbind(T target) {
    target.numberPanel = null;
  }
}
