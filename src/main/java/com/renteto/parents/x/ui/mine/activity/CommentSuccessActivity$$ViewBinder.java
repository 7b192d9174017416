/*
 * Binds the toolbar and the contact text view by id into CommentSuccessActivity's fields, checking
 * each view's type, and nulls both on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar must be a ToolbarWrapper because the activity calls getRightTextButton on
        // it.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<ToolbarWrapper>castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.textTelphone, "field 'textTelphone'");
        target.textTelphone = finder.<TextView>castView(view, R.id.textTelphone, "field 'textTelphone'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.textTelphone = null;
    }
}
