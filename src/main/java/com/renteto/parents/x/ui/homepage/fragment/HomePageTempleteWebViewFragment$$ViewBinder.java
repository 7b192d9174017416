/*
 * Binds the container LinearLayout of HomePageTempleteWebViewFragment by id through ButterKnife
 * and nulls it on unbind.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteWebViewFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The container must exist in the layout, because initWebView adds the web view into it.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
