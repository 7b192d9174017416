/*
 * Binds MineTempleteFifthFragment's ten view fields to views found in source and routes taps on
 * the myOrder and shopCar views to its onClick; unbind clears the fields. Each lookup goes through
 * the ButterKnife finder, which throws with the quoted description when an id is missing. Each
 * view is cast to its field's declared type, and the two tap targets are used only to attach
 * listeners.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MineTempleteFifthFragment$$ViewBinder<T extends MineTempleteFifthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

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
        // The functions id feeds the field named functionListView, so both names must stay matched
        // with the fragment's @Bind annotation and the layout.
        view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
        target.functionListView = finder.castView(view, R.id.functions, "field 'functionListView'");
        view = finder.findRequiredView(source, R.id.iv_shopcar, "field 'iv_shopcar'");
        target.iv_shopcar = finder.castView(view, R.id.iv_shopcar, "field 'iv_shopcar'");
        // myOrder and shopCar are looked up only to attach listeners and are never stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.myOrder, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that follow one another too quickly and
        // otherwise calls doClick. Both views share target.onClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.shopCar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling head lets the fragment's late avatar load callbacks detect that the views are
        // gone.
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.balance = null;
        target.userArea = null;
        target.functionListView = null;
        target.iv_shopcar = null;
    }
}
