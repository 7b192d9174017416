/*
 * Binds the ten view fields of a MyCouponAdapter.ViewHolder to the views with matching ids in a
 * coupon row, and nulls every one of them on unbind. Each view is required, so a row layout
 * lacking any of these ids fails at bind time instead of leaving a null field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.validityDate, "field 'validityDate'");
    target.validityDate = finder.castView(view, R.id.validityDate, "field 'validityDate'");
    view = finder.findRequiredView(source, R.id.couponDes, "field 'couponDes'");
    target.couponDes = finder.castView(view, R.id.couponDes, "field 'couponDes'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    // ivUser is stored as a plain View, since the adapter only sets its background, visibility and
    // click listener.
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.ivUser, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.ivOutDate, "field 'ivOutDate'");
    target.ivOutDate = finder.castView(view, R.id.ivOutDate, "field 'ivOutDate'");
    // The id tv_name feeds the field tvName; the quoted name appears only in the error message for
    // a missing view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tvKemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tvKemu, "field 'tvKemu'");
    // names is the container the adapter refills with one label per category.
    view = finder.findRequiredView(source, R.id.names, "field 'names'");
    target.names = finder.castView(view, R.id.names, "field 'names'");
  }

  @Override
  public void unbind(T target) {
    target.validityDate = null;
    target.couponDes = null;
    target.tvValue = null;
    target.ivUser = null;
    target.ivOutDate = null;
    target.tvName = null;
    target.tvMore = null;
    target.llMore = null;
    target.tvKemu = null;
    target.names = null;
  }
}
