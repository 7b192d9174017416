/*
 * Connects the views of PayOrderSuccessActivity's layout to its fields and sends clicks on the
 * order-detail text to viewOnclick. bind looks up each id in source through the ButterKnife
 * finder, which fails with the given description if a required view is missing, then casts it to
 * the field's type. unbind sets every bound field back to null so the activity stops holding its
 * views.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class PayOrderSuccessActivity$$ViewBinder<T extends PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payCoins, "field 'payCoins'");
    target.payCoins = finder.castView(view, R.id.payCoins, "field 'payCoins'");
    // The description names both the field and the click method because this one view serves both,
    // and it appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.browserOrderDetail, "field 'browserOrderDetail' and method 'viewOnclick'");
    target.browserOrderDetail = finder.castView(view, R.id.browserOrderDetail, "field 'browserOrderDetail'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a double tap
    // calls viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvInHand, "field 'tvInHand'");
    target.tvInHand = finder.castView(view, R.id.tvInHand, "field 'tvInHand'");
    view = finder.findRequiredView(source, R.id.ivOrderStatus, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.ivOrderStatus, "field 'ivOrderStatus'");
  }

  @Override
  public void unbind(T target) {
    target.payCoins = null;
    target.browserOrderDetail = null;
    target.tvStatus = null;
    target.tvInHand = null;
    target.ivOrderStatus = null;
  }
}
