/*
 * Fills the campusRecyclerView field of CampusSelectActivity. bind finds the required view by its
 * id and casts it into that field, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSelectActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.CampusSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusRecyclerView, "field 'campusRecyclerView'");
    target.campusRecyclerView = finder.castView(view, R.id.campusRecyclerView, "field 'campusRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.campusRecyclerView = null;
  }
}
