/*
 * Connects a MineTemplete002Fragment to its inflated layout through ButterKnife. bind looks up
 * eleven views by resource id, casts each to the type of the matching fragment field and stores it
 * there. It then attaches click listeners on four more ids, and all four forward to the fragment's
 * onClick. unbind clears those eleven fields again, so fragment code that runs afterwards must
 * allow for null views. The description strings only label the field or method in the error raised
 * when a view is absent.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MineTemplete002Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.mine.fragment.MineTemplete002Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The layout id functions fills the field named functionListView; the id and the field name
    // differ, so a rename must change both.
    view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
    target.functionListView = finder.castView(view, R.id.functions, "field 'functionListView'");
    view = finder.findRequiredView(source, R.id.ivMerchant, "field 'ivMerchant'");
    target.ivMerchant = finder.castView(view, R.id.ivMerchant, "field 'ivMerchant'");
    view = finder.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant'");
    target.tvMerchant = finder.castView(view, R.id.tvMerchant, "field 'tvMerchant'");
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before it
    // re-enables itself, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_paid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners pass the clicked view to the same onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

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
    target.functionListView = null;
    target.ivMerchant = null;
    target.tvMerchant = null;
  }
}
