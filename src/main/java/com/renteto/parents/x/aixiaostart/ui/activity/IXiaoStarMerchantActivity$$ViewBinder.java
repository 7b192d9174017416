/*
 * Binds the toolbar and merchant grid of IXiaoStarMerchantActivity by id, and clears both fields
 * on unbind. findRequiredView throws when an id is missing from the layout.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarMerchantActivity$$ViewBinder<T extends IXiaoStarMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the type of the target field.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fgv_merchant, "field 'fgv_merchant'");
    target.fgv_merchant = finder.castView(view, R.id.fgv_merchant, "field 'fgv_merchant'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the fields set in bind.
    target.toolbar = null;
    target.fgv_merchant = null;
  }
}
