/*
 * Binds the container layout field that the search web view is added into, and nulls it on unbind;
 * bind fails with the quoted field name if the layout lacks the id.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

// Generated code from Butter Knife. Do not modify!
public class CourseSearchWebViewActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.CourseSearchWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
