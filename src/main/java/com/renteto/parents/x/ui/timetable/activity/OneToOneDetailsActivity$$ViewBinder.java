/*
 * Binds the views of OneToOneDetailsActivity to its fields with ButterKnife and clears them again.
 * bind looks up each view by id in source and stores it on the target, casting it to the field's
 * type where the field is narrower than View. It also wires the back image to the activity's
 * onViewClick. unbind sets the same fields back to null, so the activity keeps no references to
 * views after it is unbound.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * The type parameter lets one binder serve OneToOneDetailsActivity and any subclass, because it
 * only touches fields declared on OneToOneDetailsActivity.
 */
public class OneToOneDetailsActivity$$ViewBinder<T extends OneToOneDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view only needs to live long enough to be
        // stored or cast.
        View view;
        // A required lookup fails when the layout has no view with this id, and the quoted
        // description names the field in that error.
        view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
        // castView converts the found view to the field's declared type (ImageView here), and the
        // id and description are there to report a type mismatch.
        target.iv_head_img = finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.oFlowLayout, "field 'oFlowLayout'");
        target.oFlowLayout = finder.castView(view, R.id.oFlowLayout, "field 'oFlowLayout'");
        view = finder.findRequiredView(source, R.id.goumai, "field 'goumai'");
        target.goumai = finder.castView(view, R.id.goumai, "field 'goumai'");
        view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
        target.jie = finder.castView(view, R.id.jie, "field 'jie'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.enter, "field 'enter'");
        target.enter = finder.castView(view, R.id.enter, "field 'enter'");
        view = finder.findRequiredView(source, R.id.showKeModel, "field 'showKeModel'");
        target.showKeModel = finder.castView(view, R.id.showKeModel, "field 'showKeModel'");
        view = finder.findRequiredView(source, R.id.selectKeShi, "field 'selectKeShi'");
        target.selectKeShi = finder.castView(view, R.id.selectKeShi, "field 'selectKeShi'");
        view = finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'");
        target.rl_head_menu = finder.castView(view, R.id.rl_head_menu, "field 'rl_head_menu'");
        view = finder.findRequiredView(source, R.id.sv_course_detail, "field 'sv_course_detail'");
        target.sv_course_detail = finder.castView(view, R.id.sv_course_detail, "field 'sv_course_detail'");
        // The description names both the field and the click method, because this view backs both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The debouncing listener filters rapid repeat taps before forwarding the click to
        // onViewClick, which finishes the activity for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // zidingyi, left and right are declared as plain View, so they are stored as found, with
        // no cast.
        view = finder.findRequiredView(source, R.id.zidingyi, "field 'zidingyi'");
        target.zidingyi = view;
        view = finder.findRequiredView(source, R.id.jiajian, "field 'jiajian'");
        target.jiajian = finder.castView(view, R.id.jiajian, "field 'jiajian'");
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = view;
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'");
        target.tv_course_title = finder.castView(view, R.id.tv_course_title, "field 'tv_course_title'");
    }

    /**
     * Every field set in bind is nulled here, including the plain View ones; the click listener on
     * iv_back stays on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.iv_head_img = null;
        target.title = null;
        target.oFlowLayout = null;
        target.goumai = null;
        target.jie = null;
        target.count = null;
        target.enter = null;
        target.showKeModel = null;
        target.selectKeShi = null;
        target.rl_head_menu = null;
        target.sv_course_detail = null;
        target.iv_back = null;
        target.zidingyi = null;
        target.jiajian = null;
        target.left = null;
        target.right = null;
        target.num = null;
        target.bottom = null;
        target.tv_course_title = null;
    }
}
