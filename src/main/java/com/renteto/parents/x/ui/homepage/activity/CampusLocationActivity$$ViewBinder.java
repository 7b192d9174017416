/*
 * Connects the layout's map view to CampusLocationActivity's map field: bind finds the required
 * view by id and casts it to a MapView, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.renteto.parents.x.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CampusLocationActivity$$ViewBinder<T extends CampusLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  @Override public void unbind(T target) {
    target.map = null;
  }
}
