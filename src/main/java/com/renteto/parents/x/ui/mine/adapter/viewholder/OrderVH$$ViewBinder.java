/*
 * Connects the twelve views of an order list item to an OrderVH. bind looks up each view by id in
 * the source, fails when one is absent, and casts it to the type declared on the matching field,
 * such as CountDownTimerView for pay and LinearLayout for the action groups. unbind nulls the same
 * twelve fields, so the holder must be bound again before any of them is used.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderVH$$ViewBinder<T extends OrderVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the failure message when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // orders is cast to the FixedListView type that OrderVH declares, and it later receives the
    // sub-order adapter.
    view = finder.findRequiredView(source, R.id.orders, "field 'orders'");
    target.orders = finder.castView(view, R.id.orders, "field 'orders'");
    view = finder.findRequiredView(source, R.id.totalCoinsTag, "field 'totalCoinsTag'");
    target.totalCoinsTag = finder.castView(view, R.id.totalCoinsTag, "field 'totalCoinsTag'");
    view = finder.findRequiredView(source, R.id.totalCoins, "field 'totalCoins'");
    target.totalCoins = finder.castView(view, R.id.totalCoins, "field 'totalCoins'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.paying, "field 'paying'");
    target.paying = finder.castView(view, R.id.paying, "field 'paying'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.payedVRetracted, "field 'payedVRetracted'");
    target.payedVRetracted = finder.castView(view, R.id.payedVRetracted, "field 'payedVRetracted'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.canceled, "field 'canceled'");
    target.canceled = finder.castView(view, R.id.canceled, "field 'canceled'");
  }

  /**
   * Every field set in bind is cleared here, so a field added to bind needs a matching line here
   * too.
   */
  @Override public void unbind(T target) {
    target.createTime = null;
    target.status = null;
    target.orders = null;
    target.totalCoinsTag = null;
    target.totalCoins = null;
    target.cancel = null;
    target.pay = null;
    target.paying = null;
    target.comment = null;
    target.payedVRetracted = null;
    target.delete = null;
    target.canceled = null;
  }
}
