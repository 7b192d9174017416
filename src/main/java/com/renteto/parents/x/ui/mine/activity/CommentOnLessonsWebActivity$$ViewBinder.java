/*
 * Binds the container layout into CommentOnLessonsWebActivity's container field and nulls it on
 * unbind. bind must run before initWebView adds the web view to it.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentOnLessonsWebActivity$$ViewBinder<T extends CommentOnLessonsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<LinearLayout>castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
