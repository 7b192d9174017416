/*
 * Binds the target's wv_news, emptyPage and loadingBar fields to their views by id when the screen
 * is bound, and clears all three fields on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SignatrueWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.SignatrueWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids fails during bind rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.wv_news, "field 'wv_news'");
    target.wv_news = finder.castView(view, R.id.wv_news, "field 'wv_news'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound.
    target.wv_news = null;
    target.emptyPage = null;
    target.loadingBar = null;
  }
}
