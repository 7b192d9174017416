/*
 * Binds the nine views that IXiaoStarLoginActivity reads, by resource id, and clears them again.
 * Each id is looked up in source through the finder, which fails, naming the quoted field, if the
 * view is missing. Every view except portraitDivider is then cast to the declared type of its
 * field. unbind sets the same nine fields to null, so a field added to bind also needs a matching
 * line there.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;

public class IXiaoStarLoginActivity$$ViewBinder<T extends IXiaoStarLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    // portraitDivider is declared as a plain View, so it is assigned without a cast.
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin'");
    target.passwordLogin = finder.castView(view, R.id.passwordLogin, "field 'passwordLogin'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    // phone is cast to XAutoCompleteEditText, so the phone id in the layout must use that widget,
    // or the cast fails at bind time.
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  /**
   * After this runs, every field is null, so any code that still reads one of them would throw.
   */
  @Override
  public void unbind(T target) {
    target.verifyCode = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.login = null;
    target.passwordLogin = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
    target.phone = null;
  }
}
