/*
 * Binds the activity's web view, empty-page layout and progress bar to their fields by view id in
 * bind, failing through findRequiredView if any of the three is missing. Unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class NewsListActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.NewsListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_news, "field 'wv_news'");
    target.wv_news = finder.castView(view, R.id.wv_news, "field 'wv_news'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  @Override public void unbind(T target) {
    target.wv_news = null;
    target.emptyPage = null;
    target.loadingBar = null;
  }
}
