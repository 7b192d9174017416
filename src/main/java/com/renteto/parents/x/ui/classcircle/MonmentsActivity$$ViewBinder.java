/*
 * Extends the shared comment-screen binding for a MonmentsActivity. After the base fields are
 * bound, it binds the container that hosts the web view.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MonmentsActivity$$ViewBinder<T extends MonmentsActivity> extends BasePingLunActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Clears the base fields first, then the container.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.container = null;
  }
}
