/*
 * Binds the eleven TextView fields of the order info layout to views looked up by id in the given
 * source, and unbind nulls the same eleven fields. Each lookup uses ButterKnife's required-view
 * check, so a layout missing any of these ids fails at bind time with a message naming the field
 * instead of leaving a null for later.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderLayout$$ViewBinder<T extends com.renteto.parents.x.ui.mine.widget.OrderLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lessonAddress, "field 'lessonAddress'");
    // castView fails with an error naming the field if the view with this id is not of the field's
    // type.
    target.lessonAddress = finder.castView(view, R.id.lessonAddress, "field 'lessonAddress'");
    // The local view is reused for each lookup; only the fields keep references after bind
    // returns.
    view = finder.findRequiredView(source, R.id.addressOnMap, "field 'addressOnMap'");
    target.addressOnMap = finder.castView(view, R.id.addressOnMap, "field 'addressOnMap'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchantName, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.orderNumber, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.orderCreated, "field 'orderCreated'");
    target.orderCreated = finder.castView(view, R.id.orderCreated, "field 'orderCreated'");
    view = finder.findRequiredView(source, R.id.orderPayStyle, "field 'orderPayStyle'");
    target.orderPayStyle = finder.castView(view, R.id.orderPayStyle, "field 'orderPayStyle'");
    view = finder.findRequiredView(source, R.id.lessonCoins, "field 'lessonCoins'");
    target.lessonCoins = finder.castView(view, R.id.lessonCoins, "field 'lessonCoins'");
    view = finder.findRequiredView(source, R.id.booksCoins, "field 'booksCoins'");
    target.booksCoins = finder.castView(view, R.id.booksCoins, "field 'booksCoins'");
    view = finder.findRequiredView(source, R.id.discountCoins, "field 'discountCoins'");
    target.discountCoins = finder.castView(view, R.id.discountCoins, "field 'discountCoins'");
    view = finder.findRequiredView(source, R.id.coinsSum, "field 'coinsSum'");
    target.coinsSum = finder.castView(view, R.id.coinsSum, "field 'coinsSum'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here so the layout stops holding the views once unbound;
    // a field added to bind needs a matching line here.
    target.lessonAddress = null;
    target.addressOnMap = null;
    target.lessonName = null;
    target.merchantName = null;
    target.orderNumber = null;
    target.orderCreated = null;
    target.orderPayStyle = null;
    target.lessonCoins = null;
    target.booksCoins = null;
    target.discountCoins = null;
    target.coinsSum = null;
  }
}
