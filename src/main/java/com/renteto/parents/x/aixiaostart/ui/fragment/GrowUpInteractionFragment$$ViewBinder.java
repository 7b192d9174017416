/*
 * Binds the nine views of GrowUpInteractionFragment by id. bind looks up each required view in
 * source and casts it into the matching field, and unbind clears the same nine fields.
 * findRequiredView fails when an id is absent from source, and castView fails when the view's type
 * does not match the field. Every listed id must therefore exist, with the right type, in the view
 * hierarchy passed as source.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class GrowUpInteractionFragment$$ViewBinder<T extends GrowUpInteractionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.featuredBusiness, "field 'featuredBusiness'");
    target.featuredBusiness = finder.castView(view, R.id.featuredBusiness, "field 'featuredBusiness'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant'");
    target.tvMerchant = finder.castView(view, R.id.tvMerchant, "field 'tvMerchant'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.writeWork, "field 'writeWork'");
    target.writeWork = finder.castView(view, R.id.writeWork, "field 'writeWork'");
    view = finder.findRequiredView(source, R.id.live, "field 'live'");
    target.live = finder.castView(view, R.id.live, "field 'live'");
  }

  @Override
  public void unbind(T target) {
    target.featuredCategories = null;
    target.featuredBusiness = null;
    target.swipe_target = null;
    target.more = null;
    target.ivLogo = null;
    target.tvMerchant = null;
    target.viewFlipper = null;
    target.writeWork = null;
    target.live = null;
  }
}
