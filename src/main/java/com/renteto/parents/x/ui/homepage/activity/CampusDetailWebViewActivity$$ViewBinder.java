/*
 * Connects the layout's container view to the activity's container field: bind looks up the
 * required view by id and casts it into the field, and unbind sets the field back to null so the
 * activity no longer holds the view.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CampusDetailWebViewActivity$$ViewBinder<T extends CampusDetailWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
