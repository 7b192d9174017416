/*
 * Connects the views of the order-detail layout to the activity's package-private fields, and
 * clears them again. bind looks up each id with findRequiredView, so a missing view fails with the
 * quoted field name in the message. It then casts the view with castView to the field's declared
 * type. unbind sets the same 17 fields back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneOrderDetailActivity$$ViewBinder<T extends OneToOneOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view under one id and stores it in the matching field. The order
   * of the pairs does not matter, because no field depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one_to_one_title, "field 'title'");
    target.title = finder.castView(view, R.id.one_to_one_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.shouKeModel, "field 'shouKeModel'");
    target.shouKeModel = finder.castView(view, R.id.shouKeModel, "field 'shouKeModel'");
    view = finder.findRequiredView(source, R.id.gouMaiKeShi, "field 'gouMaiKeShi'");
    target.gouMaiKeShi = finder.castView(view, R.id.gouMaiKeShi, "field 'gouMaiKeShi'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = finder.castView(view, R.id.order_num, "field 'order_num'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'order_type'");
    target.order_type = finder.castView(view, R.id.order_type, "field 'order_type'");
    view = finder.findRequiredView(source, R.id.jiaoYiState, "field 'jiaoYiState'");
    target.jiaoYiState = finder.castView(view, R.id.jiaoYiState, "field 'jiaoYiState'");
    view = finder.findRequiredView(source, R.id.jiaoYiBG, "field 'jiaoYiBG'");
    target.jiaoYiBG = finder.castView(view, R.id.jiaoYiBG, "field 'jiaoYiBG'");
    view = finder.findRequiredView(source, R.id.cancelTime, "field 'cancelTime'");
    target.cancelTime = finder.castView(view, R.id.cancelTime, "field 'cancelTime'");
    view = finder.findRequiredView(source, R.id.cellLayout, "field 'cellLayout'");
    target.cellLayout = finder.castView(view, R.id.cellLayout, "field 'cellLayout'");
    view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = finder.castView(view, R.id.campus, "field 'campus'");
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = finder.castView(view, R.id.child, "field 'child'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    // This is the last lookup, and ivOtoTips is the field that only the one-to-one detail path
    // makes visible.
    view = finder.findRequiredView(source, R.id.ivOtoTips, "field 'ivOtoTips'");
    target.ivOtoTips = finder.castView(view, R.id.ivOtoTips, "field 'ivOtoTips'");
  }

  /**
   * Nulls every field that bind filled, so the activity keeps no view references after unbinding.
   * A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.jie = null;
    target.image = null;
    target.shouKeModel = null;
    target.gouMaiKeShi = null;
    target.money = null;
    target.order_num = null;
    target.order_time = null;
    target.order_type = null;
    target.jiaoYiState = null;
    target.jiaoYiBG = null;
    target.cancelTime = null;
    target.cellLayout = null;
    target.campus = null;
    target.child = null;
    target.viewLine = null;
    target.ivOtoTips = null;
  }
}
