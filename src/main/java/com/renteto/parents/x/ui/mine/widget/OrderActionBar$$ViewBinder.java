/*
 * Looks up the two required action views by id in the given source, casts them into the target
 * bar's actionLeft and actionRight fields, and unbind sets both back to null so the bar stops
 * holding them.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderActionBar$$ViewBinder<T extends com.renteto.parents.x.ui.mine.widget.OrderActionBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionLeft, "field 'actionLeft'");
    target.actionLeft = finder.castView(view, R.id.actionLeft, "field 'actionLeft'");
    view = finder.findRequiredView(source, R.id.actionRight, "field 'actionRight'");
    target.actionRight = finder.castView(view, R.id.actionRight, "field 'actionRight'");
  }

  @Override
  public void unbind(T target) {
    target.actionLeft = null;
    target.actionRight = null;
  }
}
