/*
 * Extends the shared comment-screen binding for a MonmentsMessageActivity. It adds the web view
 * container and binds the R.id.toolbar view to the ToolbarWrapper field.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MonmentsMessageActivity$$ViewBinder<T extends MonmentsMessageActivity> extends BasePingLunActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
    target.toolbarWrapper = finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
  }

  /**
   * Clears the base fields first, then the two fields added here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.container = null;
    target.toolbarWrapper = null;
  }
}
