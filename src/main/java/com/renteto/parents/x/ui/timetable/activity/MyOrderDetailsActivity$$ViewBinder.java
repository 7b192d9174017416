/*
 * Connects the views of MyOrderDetailsActivity to its fields and click handler. bind looks up each
 * required view by id in source, casts it into the matching field on target, and gives tvPayOrder
 * and tvCancelOrder click listeners that forward to target.onViewClick. unbind nulls the same
 * fields, so bind must run before the activity reads them and they must not be read after unbind.
 * A lookup that cannot find its id fails and reports the quoted field description.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MyOrderDetailsActivity$$ViewBinder<T extends MyOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each cast and listener assignment acts on the
    // view found just before it.
    View view;
    // Each pair of lines follows the same pattern: find the view by id, then cast it to the
    // field's declared type and store it on target.
    view = finder.findRequiredView(source, R.id.rcyCourseView, "field 'rcyCourseView'");
    target.rcyCourseView = finder.castView(view, R.id.rcyCourseView, "field 'rcyCourseView'");
    view = finder.findRequiredView(source, R.id.tv_quit_query, "field 'tv_quit_query'");
    target.tv_quit_query = finder.castView(view, R.id.tv_quit_query, "field 'tv_quit_query'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.orderHeader, "field 'orderHeader'");
    target.orderHeader = finder.castView(view, R.id.orderHeader, "field 'orderHeader'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    target.tv_order_create_time = finder.castView(view, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
    target.tv_order_pay_method = finder.castView(view, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
    view = finder.findRequiredView(source, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
    target.tv_order_tradeNo = finder.castView(view, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
    view = finder.findRequiredView(source, R.id.tvOriPrice, "field 'tvOriPrice'");
    target.tvOriPrice = finder.castView(view, R.id.tvOriPrice, "field 'tvOriPrice'");
    view = finder.findRequiredView(source, R.id.tvBookPrice, "field 'tvBookPrice'");
    target.tvBookPrice = finder.castView(view, R.id.tvBookPrice, "field 'tvBookPrice'");
    view = finder.findRequiredView(source, R.id.tvDisPrice, "field 'tvDisPrice'");
    target.tvDisPrice = finder.castView(view, R.id.tvDisPrice, "field 'tvDisPrice'");
    view = finder.findRequiredView(source, R.id.tvRealPrice, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tvRealPrice, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.ll_actionBar, "field 'll_actionBar'");
    target.ll_actionBar = finder.castView(view, R.id.ll_actionBar, "field 'll_actionBar'");
    view = finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'");
    target.actionLayout = finder.castView(view, R.id.actionLayout, "field 'actionLayout'");
    // The description names both the field and onViewClick because this view is also given a click
    // listener below.
    view = finder.findRequiredView(source, R.id.tvPayOrder, "field 'tvPayOrder' and method 'onViewClick'");
    target.tvPayOrder = finder.castView(view, R.id.tvPayOrder, "field 'tvPayOrder'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot start two
    // pay flows or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onViewClick, which tells the buttons apart by the id of the
        // clicked view.
        target.onViewClick(v);
      }
    });
    // The cancel button is wired exactly like the pay button and shares its handler.
    view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClick'");
    target.tvCancelOrder = finder.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears the same fifteen fields that bind set, so target holds no references to views after
   * teardown; the click listeners are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.rcyCourseView = null;
    target.tv_quit_query = null;
    target.tv_evaluate = null;
    target.orderHeader = null;
    target.tv_order_create_time = null;
    target.tv_order_pay_method = null;
    target.tv_order_tradeNo = null;
    target.tvOriPrice = null;
    target.tvBookPrice = null;
    target.tvDisPrice = null;
    target.tvRealPrice = null;
    target.ll_actionBar = null;
    target.actionLayout = null;
    target.tvPayOrder = null;
    target.tvCancelOrder = null;
  }
}
