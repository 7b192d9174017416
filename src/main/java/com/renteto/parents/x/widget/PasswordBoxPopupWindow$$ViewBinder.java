/*
 * Fills a PasswordBoxPopupWindow's three view fields, namely the digit display, the keypad and the
 * forgotten-password link, from its content view. Each lookup fails with the quoted field
 * description if its id is missing.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;

public class PasswordBoxPopupWindow$$ViewBinder<T extends PasswordBoxPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    view = finder.findRequiredView(source, R.id.numberPanel, "field 'numberPanel'");
    target.numberPanel = finder.castView(view, R.id.numberPanel, "field 'numberPanel'");
    view = finder.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forgetPassword, "field 'forgetPassword'");
  }

  /**
   * Nulls all three fields; the link's click listener, which the window sets itself, is left in
   * place.
   */
  @Override public void unbind(T target) {
    target.sixPasswordPanel = null;
    target.numberPanel = null;
    target.forgetPassword = null;
  }
}
