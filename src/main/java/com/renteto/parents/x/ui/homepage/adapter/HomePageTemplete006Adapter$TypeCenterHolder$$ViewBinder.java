/*
 * Connects a TypeCenterHolder to three required views, llGroupBuy, marqueeLayout and viewFlipper,
 * each found in source and cast to its field's type: two LinearLayouts and a ViewFlipper. bind
 * fills the fields in that order, and unbind clears all three, so none of the views stays
 * referenced by the holder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$TypeCenterHolder$$ViewBinder<T extends HomePageTemplete006Adapter.TypeCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
    target.llGroupBuy = finder.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
  }

  @Override public void unbind(T target) {
    target.llGroupBuy = null;
    target.marqueeLayout = null;
    target.viewFlipper = null;
  }
}
