/*
 * Connects each annotated view field of SettingPwd002Activity to its view in the inflated layout,
 * then clears those fields again on unbind. bind looks up every id through the Finder and casts
 * the view to the field's declared type.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SettingPwd002Activity$$ViewBinder<T extends SettingPwd002Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. castView fails when the view's type does not match the field, so the
    // layout and the field types must agree.
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirmPassword, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.setPwdView, "field 'setPwdView'");
    target.setPwdView = finder.castView(view, R.id.setPwdView, "field 'setPwdView'");
    view = finder.findRequiredView(source, R.id.phoneCodeView, "field 'phoneCodeView'");
    target.phoneCodeView = finder.castView(view, R.id.phoneCodeView, "field 'phoneCodeView'");
  }

  @Override
  public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.password = null;
    target.confirmPassword = null;
    target.verifyCodeSender = null;
    target.commit = null;
    target.setPwdView = null;
    target.phoneCodeView = null;
  }
}
