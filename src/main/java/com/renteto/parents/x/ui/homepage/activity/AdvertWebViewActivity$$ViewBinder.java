/*
 * Connects the web page activity's WebView and ProgressBar fields to the layout views with the
 * matching ids, casting each to its field type, and nulls both fields on unbind so the activity
 * stops holding the views.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AdvertWebViewActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, so a bound
    // field is never left null.
    view = finder.findRequiredView(source, R.id.client, "field 'client'");
    target.client = finder.castView(view, R.id.client, "field 'client'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  @Override
  public void unbind(T target) {
    target.client = null;
    target.loadingBar = null;
  }
}
