/*
 * Binds the twelve fields of the coupon row holder to its layout. bind looks up each id as a
 * required view, so a missing one throws, and casts it to the field's declared type. unbind nulls
 * all twelve fields so the holder no longer references the row's views.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.coding.qzy.baselibrary.utils.background.view.BLTextView;

public class ContestAdapter$ContestViewHolder$$ViewBinder<T extends ContestAdapter.ContestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent of the others; the description string names the field in the
    // error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.validityDate, "field 'validityDate'");
    target.validityDate = finder.castView(view, R.id.validityDate, "field 'validityDate'");
    view = finder.findRequiredView(source, R.id.couponDes, "field 'couponDes'");
    target.couponDes = finder.castView(view, R.id.couponDes, "field 'couponDes'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.ivUser, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.ivOutDate, "field 'ivOutDate'");
    target.ivOutDate = finder.castView(view, R.id.ivOutDate, "field 'ivOutDate'");
    // The field is named tvName but the layout id is tv_name, so both must change together if
    // either is renamed.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tvKemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tvKemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.names, "field 'names'");
    target.names = finder.castView(view, R.id.names, "field 'names'");
    view = finder.findRequiredView(source, R.id.rlbg, "field 'rlbg'");
    target.rlbg = finder.castView(view, R.id.rlbg, "field 'rlbg'");
    view = finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.couponName = finder.castView(view, R.id.couponName, "field 'couponName'");
  }

  /**
   * Clears exactly the fields set in bind; a field added to one method needs adding to the other
   * as well.
   */
  @Override public void unbind(T target) {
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
    target.rlbg = null;
    target.couponName = null;
  }
}
