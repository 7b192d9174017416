/*
 * Fills the citiesList field of CitySelectorActivity. bind finds the required view by its id and
 * casts it into that field, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CitySelectorActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.citiesList, "field 'citiesList'");
    target.citiesList = finder.castView(view, R.id.citiesList, "field 'citiesList'");
  }

  @Override
  public void unbind(T target) {
    target.citiesList = null;
  }
}
