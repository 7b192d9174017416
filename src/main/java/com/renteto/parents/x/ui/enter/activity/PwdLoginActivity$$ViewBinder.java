/*
 * Generated view binder for PwdLoginActivity. bind resolves ten ids from the source, casts each
 * view to its field's type and stores it on the target. unbind nulls the same ten fields, so
 * adding or renaming a @Bind field in the activity needs a matching line in both methods.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;

/**
 * The type parameter lets subclasses of the activity share this binder. The bound fields must not
 * be private, because they are written directly.
 */
public class PwdLoginActivity$$ViewBinder<T extends PwdLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView call fails with its description when the id is missing, so the
        // layout must contain all ten views.
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
        target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
        // The field is a ToolbarWrapper, so castView rejects any view under this id that is not of
        // that type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        view = finder.findRequiredView(source, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
        target.ic_pwd_svg = finder.castView(view, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
        view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so click handlers or callbacks that still run and
        // touch them would see null views.
        target.phone = null;
        target.password = null;
        target.login = null;
        target.serviceTips = null;
        target.toolbar = null;
        target.ic_login_phone_svg = null;
        target.ic_pwd_svg = null;
        target.tv_service_agreement = null;
        target.tv_privacy_protocol = null;
        target.checkbox = null;
    }
}
