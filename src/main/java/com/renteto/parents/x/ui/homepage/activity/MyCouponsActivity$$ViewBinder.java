/*
 * Binds MyCouponsActivity's four view fields from source by id and casts each to the field's type.
 * The homeworkPhoto view fills the field recyclerView, while recycleViewWork, tvOthers and
 * emptyPage share their ids' names. Every view is required, so a missing one or one of another
 * type fails binding with an error naming the field; unbind sets all four back to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleViewWork, "field 'recycleViewWork'");
    target.recycleViewWork = (RecyclerView) finder.castView(view, R.id.recycleViewWork, "field 'recycleViewWork'");
    view = finder.findRequiredView(source, R.id.homeworkPhoto, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.homeworkPhoto, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvOthers, "field 'tvOthers'");
    target.tvOthers = (TextView) finder.castView(view, R.id.tvOthers, "field 'tvOthers'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    target.recycleViewWork = null;
    target.recyclerView = null;
    target.tvOthers = null;
    target.emptyPage = null;
  }
}
