/*
 * Wires the two rows of a CustomerServiceActivity. bind stores quitApply and quitRecord in the
 * target and routes taps on each row to target.onViewClick through a DebouncingOnClickListener;
 * unbind sets both fields back to null. DebouncingOnClickListener ignores a tap that arrives while
 * an earlier tap is still being handled, so a quick double tap on a row opens only one screen.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quitApply, "field 'quitApply' and method 'onViewClick'");
    target.quitApply = finder.castView(view, R.id.quitApply, "field 'quitApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.quitRecord, "field 'quitRecord' and method 'onViewClick'");
    target.quitRecord = finder.castView(view, R.id.quitRecord, "field 'quitRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.quitApply = null;
    target.quitRecord = null;
  }
}
