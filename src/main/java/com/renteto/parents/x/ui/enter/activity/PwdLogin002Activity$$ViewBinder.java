/*
 * Generated view binder that fills the @Bind fields of PwdLogin002Activity, or a subclass, from a
 * view source and later clears them. bind looks up each id, casts the view to the field's declared
 * type and assigns it. unbind sets the same nine fields to null, so both methods must change
 * together whenever a bound field is added or removed.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;

/**
 * The type parameter lets any subclass of the activity reuse this binder. The fields it writes
 * cannot be private, because they are assigned directly.
 */
public class PwdLogin002Activity$$ViewBinder<T extends PwdLogin002Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the source,
        // so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        // castView takes its target type from the field, so a view of another class under this id
        // fails here rather than at first use.
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
        target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
        view = finder.findRequiredView(source, R.id.ic_login_phone, "field 'ic_login_phone'");
        target.ic_login_phone = finder.castView(view, R.id.ic_login_phone, "field 'ic_login_phone'");
        view = finder.findRequiredView(source, R.id.ic_pwd, "field 'ic_pwd'");
        target.ic_pwd = finder.castView(view, R.id.ic_pwd, "field 'ic_pwd'");
        view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected after teardown. Code that reads
        // these fields after unbind sees null.
        target.phone = null;
        target.password = null;
        target.login = null;
        target.serviceTips = null;
        target.ic_login_phone = null;
        target.ic_pwd = null;
        target.tv_service_agreement = null;
        target.tv_privacy_protocol = null;
        target.checkbox = null;
    }
}
