/*
 * Connects an ApplyRefundStatusWindow to its inflated views. It stores the four status check boxes
 * in their own fields and wires taps on them, and on the reset and OK views, to the target's
 * single onClick. It also gathers the same four boxes into statusBoxes, and unbind nulls every
 * field it set. onViewCreated checks the all box right after binding, so that field must be
 * assigned before bind returns.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundStatusWindow$$ViewBinder<T extends ApplyRefundStatusWindow> implements ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing, and castView fails when the view is not of the
   * field's type. The layout must therefore hold check boxes under these four ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each status box is bound twice: once as its own field and again in statusBoxes below. Both
    // refer to the same view, so a check made through one is seen by the other.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, so one tap yields one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quiting, "field 'quiting' and method 'onClick'");
    target.quiting = finder.castView(view, R.id.quiting, "field 'quiting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quitFail, "field 'quitFail' and method 'onClick'");
    target.quitFail = finder.castView(view, R.id.quitFail, "field 'quitFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quited, "field 'quited' and method 'onClick'");
    target.quited = finder.castView(view, R.id.quited, "field 'quited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order matches the @Bind order on statusBoxes. On OK, the last checked box in this order
    // decides the status.
    target.statusBoxes = Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.all, "field 'statusBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.quiting, "field 'statusBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.quitFail, "field 'statusBoxes'"), 
        finder.<CheckBox>findRequiredView(source, R.id.quited, "field 'statusBoxes'"));
  }

  /**
   * Nulls both the single-box fields and the list, dropping every view reference this binder set.
   */
  @Override public void unbind(T target) {
    target.all = null;
    target.quiting = null;
    target.quitFail = null;
    target.quited = null;
    target.statusBoxes = null;
  }
}
