/*
 * Copies the views of a LoginActivity layout into the activity's package-private fields and clears
 * them again. bind resolves each of the twelve ids in source through the ButterKnife Finder.
 * unbind nulls the same fields in the same order, so the activity keeps no references to the views
 * afterwards.
 */
package com.renteto.parents.x.ui.enter.activity;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails immediately with
   * the quoted field description. Such a failure never leaves a null field to surface later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.verifyCode = finder.castView(finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'"), R.id.verifyCode, "field 'verifyCode'");
    // portraitDivider is declared as a plain View, so its lookup skips castView. Each of the other
    // eleven results is cast to its field's declared type, and a mismatch fails with the same
    // description.
    target.portraitDivider = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    target.verifyCodeSender = finder.castView(finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'"), R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.passwordLogin = finder.castView(finder.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin'"), R.id.passwordLogin, "field 'passwordLogin'");
    target.ic_login_phone_svg = finder.castView(finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'"), R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    target.ic_login_pwd_svg = finder.castView(finder.findRequiredView(source, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'"), R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    target.tv_service_agreement = finder.castView(finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'"), R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_privacy_protocol = finder.castView(finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'"), R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Each field assigned in bind must also be nulled here; one missed would keep its view reachable
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.login = null;
    target.toolbar = null;
    target.passwordLogin = null;
    target.ic_login_phone_svg = null;
    target.ic_login_pwd_svg = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
  }
}
