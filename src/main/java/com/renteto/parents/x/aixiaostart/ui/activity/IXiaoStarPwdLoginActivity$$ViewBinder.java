/*
 * Binds the nine views of IXiaoStarPwdLoginActivity by their ids, and nulls each of them again on
 * unbind. The views are the phone and password inputs, the login button, the service-tips row, the
 * toolbar, the agreement and privacy links, the consent checkbox and the password-visibility icon.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarPwdLoginActivity$$ViewBinder<T extends IXiaoStarPwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so every one of these ids must exist in the
    // layout the activity inflates, activity_aixiao_pwd_login.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    // castView converts each found view to the declared type of its target field.
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
    target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
    target.iv_pwdVisibile = finder.castView(view, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
  }

  @Override
  public void unbind(T target) {
    // Every reference set in bind is cleared here, so the activity keeps no views after unbinding.
    target.phone = null;
    target.password = null;
    target.login = null;
    target.serviceTips = null;
    target.toolbar = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
    target.iv_pwdVisibile = null;
  }
}
