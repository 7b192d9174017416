/*
 * Copies the views of a Login002Activity layout into the activity's package-private fields and
 * clears them again. bind looks up each id in source through the ButterKnife Finder and casts each
 * view to its field's type. unbind sets the same nine fields back to null, so the activity stops
 * holding the views.
 */
package com.renteto.parents.x.ui.enter.activity;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class Login002Activity$$ViewBinder<T extends Login002Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView and castView. A layout that lacks one of these ids,
   * or holds a view of the wrong type, fails with the quoted field description instead of leaving
   * that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.verifyCode = finder.castView(finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'"), R.id.verifyCode, "field 'verifyCode'");
    target.verifyCodeSender = finder.castView(finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'"), R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
    target.ic_login_phone = finder.castView(finder.findRequiredView(source, R.id.ic_login_phone, "field 'ic_login_phone'"), R.id.ic_login_phone, "field 'ic_login_phone'");
    target.ic_login_pwd = finder.castView(finder.findRequiredView(source, R.id.ic_login_pwd, "field 'ic_login_pwd'"), R.id.ic_login_pwd, "field 'ic_login_pwd'");
    target.tv_service_agreement = finder.castView(finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'"), R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_privacy_protocol = finder.castView(finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'"), R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
  }

  /**
   * This must null exactly the fields that bind assigned. A field added to bind but not here keeps
   * its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.verifyCodeSender = null;
    target.login = null;
    target.ic_login_phone = null;
    target.ic_login_pwd = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
  }
}
