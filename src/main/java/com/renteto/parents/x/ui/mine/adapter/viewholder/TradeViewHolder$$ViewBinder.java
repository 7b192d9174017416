/*
 * Binds the single tradeName field of TradeViewHolder to the R.id.tradeName view, failing with an
 * error naming the field if the view is missing. unbind clears the field back to null.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TradeViewHolder$$ViewBinder<T extends com.renteto.parents.x.ui.mine.adapter.viewholder.TradeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tradeName, "field 'tradeName'");
    target.tradeName = finder.castView(view, R.id.tradeName, "field 'tradeName'");
  }

  @Override
  public void unbind(T target) {
    target.tradeName = null;
  }
}
