/*
 * Connects each annotated view field of SettingPwdActivity to its view in the inflated layout and
 * clears them on unbind. bind looks up every id through the Finder and casts the view to the
 * field's type.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is missing from source, and
    // castView fails when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    // portraitDivider is declared as a plain View, so the found view is assigned without a cast.
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    view = finder.findRequiredView(source, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    target.ic_login_pwd_svg = finder.castView(view, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    view = finder.findRequiredView(source, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
    target.ic_pwd_svg = finder.castView(view, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
  }

  @Override
  public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.password = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.commit = null;
    target.ic_login_phone_svg = null;
    target.ic_login_pwd_svg = null;
    target.ic_pwd_svg = null;
  }
}
