/*
 * Binds MarqueeViewHolder's marqueeLayout and viewFlipper fields from the row, each by its own id,
 * and nulls both on unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$MarqueeViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.MarqueeViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and each lookup throws on a missing id, so binding stops at the
    // first absent view.
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
  }

  @Override
  public void unbind(T target) {
    target.marqueeLayout = null;
    target.viewFlipper = null;
  }
}
