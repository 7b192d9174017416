/*
 * Binds MineTemplete007Fragment's nine annotated view fields to views found in source, and clears
 * them again. bind looks up each id through the ButterKnife finder and casts the view to the
 * field's declared type; unbind nulls the same fields so the fragment keeps no references to the
 * views afterward.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MineTemplete007Fragment$$ViewBinder<T extends MineTemplete007Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws when an id is absent from source and puts the quoted field
        // description in its message, so a layout missing any of these ids fails here instead of
        // leaving a field null.
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'");
        target.visitorHead = finder.castView(view, R.id.visitorHead, "field 'visitorHead'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view = finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'");
        target.visitorArea = finder.castView(view, R.id.visitorArea, "field 'visitorArea'");
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
        target.balance = finder.castView(view, R.id.balance, "field 'balance'");
        view = finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
        target.userArea = finder.castView(view, R.id.userArea, "field 'userArea'");
        // The id is functions but the field is functionListView, so both names must be kept in
        // step with the layout and with the @Bind annotation on the fragment.
        view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
        target.functionListView = finder.castView(view, R.id.functions, "field 'functionListView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, late callbacks such as the fragment's avatar load find head null, and they
        // check for that before using it.
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.balance = null;
        target.userArea = null;
        target.functionListView = null;
    }
}
