/*
 * Connects a MineFragment to its inflated views. bind looks up each id in the source, stores
 * twelve of them in the fragment's fields, and puts a debounced click listener on thirteen views,
 * each forwarding to the fragment's single onClick. The fields are usable only after bind has run.
 * unbind sets the same twelve fields back to null, while the click listeners set in bind stay on
 * the views.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MineFragment$$ViewBinder<T extends com.renteto.parents.x.ui.mine.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup; after each findRequiredView it holds the
    // view that the following cast or listener applies to.
    View view;
    // findRequiredView throws if the id is absent from source, with the quoted description in the
    // message, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field. castView then casts to the field's declared type and fails the same way on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'");
    target.visitorHead = finder.castView(view, R.id.visitorHead, "field 'visitorHead'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'");
    target.visitorArea = finder.castView(view, R.id.visitorArea, "field 'visitorArea'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
    target.userArea = finder.castView(view, R.id.userArea, "field 'userArea'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    // rl_manage_invoice is both stored in a field and clickable, which is why its description
    // names the field and the onClick method together.
    view = finder.findRequiredView(source, R.id.rl_manage_invoice, "field 'rl_manage_invoice' and method 'onClick'");
    target.rl_manage_invoice = finder.castView(view, R.id.rl_manage_invoice, "field 'rl_manage_invoice'");
    // DebouncingOnClickListener passes a click on to doClick only when no earlier debounced click
    // is still waiting to be re-enabled, and that gate is shared by all such listeners, so two
    // rapid taps on these views reach onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The tapped view itself is passed, so MineFragment.onClick tells the rows apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // From here on, views are looked up only to attach listeners and get no field, so unbind has
    // nothing to clear for them. They are still required, so each id must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_normal_class, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete_class, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_judge, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopping_car, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_child_class, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_manage_child, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_audition_class, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_manage_judge, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_child_work, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, fragment code that reads head or the other fields sees null, which is why the
   * fragment's Glide callbacks check head before touching it.
   */
  @Override
  public void unbind(T target) {
    target.head = null;
    target.visitorHead = null;
    target.login = null;
    target.register = null;
    target.visitorArea = null;
    target.userName = null;
    target.balance = null;
    target.userArea = null;
    target.toolbar = null;
    target.scroller = null;
    target.rl_manage_invoice = null;
    target.cancel = null;
  }
}
