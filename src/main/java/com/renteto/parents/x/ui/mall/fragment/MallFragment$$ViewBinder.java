/*
 * A Butter Knife binder for MallFragment. bind looks up the status bar placeholder, web view,
 * toolbar and error page by id and assigns each to its field, casting where needed. unbind clears
 * all four fields.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MallFragment$$ViewBinder<T extends com.renteto.parents.x.ui.mall.fragment.MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = (View) view;
    view = finder.findRequiredView(source, R.id.webClient, "field 'webClient'");
    target.webClient = finder.castView(view, R.id.webClient, "field 'webClient'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'");
    target.errorPage = finder.castView(view, R.id.errorPage, "field 'errorPage'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding on to views it no longer shows.
    target.statusBarPlaceHolder = null;
    target.webClient = null;
    target.toolbar = null;
    target.errorPage = null;
  }
}
