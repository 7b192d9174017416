/*
 * Binds a MineTempleteFirstFragment to its layout by looking up each view by id, storing it in the
 * matching field of the target, and attaching click listeners that forward to target.onClick. bind
 * must run before the fragment touches any of these fields. unbind clears the same fields
 * afterwards so the fragment no longer holds views from a discarded layout.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * The type bound lets one binder also serve subclasses of the fragment, since it only uses fields
 * and the onClick method declared on MineTempleteFirstFragment.
 */
public class MineTempleteFirstFragment$$ViewBinder<T extends MineTempleteFirstFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each field assignment must come straight
        // after its own findRequiredView call.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, and
        // castView then converts the found view to the field's declared type.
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
        view = finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
        target.userArea = finder.castView(view, R.id.userArea, "field 'userArea'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.mineBgColor, "field 'mineBgColor'");
        target.mineBgColor = finder.castView(view, R.id.mineBgColor, "field 'mineBgColor'");
        // The description names both the field and the onClick method because this view serves
        // both, so a missing view reports both uses.
        view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'onClick'");
        target.tv_wait_pay = finder.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, and every
        // listener here sends the clicked view to the same target.onClick, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_paid, "field 'tv_wait_paid' and method 'onClick'");
        target.tv_wait_paid = finder.castView(view, R.id.tv_wait_paid, "field 'tv_wait_paid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
        target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        // rl_all_order has no field on the fragment and is looked up only to attach its click
        // listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners stay on the views, which are
        // dropped together with the layout.
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.userArea = null;
        target.toolbar = null;
        target.mineBgColor = null;
        target.tv_wait_pay = null;
        target.tv_wait_paid = null;
        target.tv_evaluate = null;
        target.tv_cancle = null;
        target.featuredCategories = null;
    }
}
