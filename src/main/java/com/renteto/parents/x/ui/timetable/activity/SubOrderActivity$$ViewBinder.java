/*
 * Fills the five view fields of a SubOrderActivity from its inflated layout and clears them again.
 * bind looks up each view by its resource id and casts it to the field's declared type; unbind
 * sets every field back to null.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class SubOrderActivity$$ViewBinder<T extends SubOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single View local is reused for each lookup. findRequiredView treats a missing view as
        // an error, and the quoted field name is the label used in that error. castView then
        // narrows the view to the field's declared widget type before it is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.rcv_sub_order, "field 'rcv_sub_order'");
        target.rcv_sub_order = (RecyclerView) finder.castView(view, R.id.rcv_sub_order, "field 'rcv_sub_order'");
        view = finder.findRequiredView(source, R.id.tv_sub_order, "field 'tv_sub_order'");
        target.tv_sub_order = (TextView) finder.castView(view, R.id.tv_sub_order, "field 'tv_sub_order'");
        view = finder.findRequiredView(source, R.id.tv_real_cost, "field 'tv_real_cost'");
        target.tv_real_cost = (TextView) finder.castView(view, R.id.tv_real_cost, "field 'tv_real_cost'");
        view = finder.findRequiredView(source, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
        target.ll_sub_order_bottom = (RelativeLayout) finder.castView(view, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = (EmptyPageLayout) finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views. Any use of these fields
        // after unbind sees null.
        target.rcv_sub_order = null;
        target.tv_sub_order = null;
        target.tv_real_cost = null;
        target.ll_sub_order_bottom = null;
        target.emptyPage = null;
    }
}
