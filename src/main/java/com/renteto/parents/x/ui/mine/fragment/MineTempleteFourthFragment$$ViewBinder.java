/*
 * Binds the account page's widgets and order-label clicks, and later releases them. bind looks up
 * each id in the source with findRequiredView, which fails with the quoted description if the
 * layout lacks that id. castView then assigns the view to the target field with its declared type.
 * unbind nulls every field that bind set, and the fragment's null checks on head rely on that once
 * its views are gone.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MineTempleteFourthFragment$$ViewBinder<T extends com.renteto.parents.x.ui.mine.fragment.MineTempleteFourthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'onClick'");
    target.tv_wait_pay = finder.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'");
    // DebouncingOnClickListener drops a second click that arrives before it has re-enabled itself
    // after the first, so a double tap opens one order screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Both labels forward to the same target method; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_wait_paid, "field 'tv_wait_paid' and method 'onClick'");
    target.tv_wait_paid = finder.castView(view, R.id.tv_wait_paid, "field 'tv_wait_paid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The layout id is functions but the field is functionListView, and the description names the
    // field, so a failure message points at the Java side.
    view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
    target.functionListView = finder.castView(view, R.id.functions, "field 'functionListView'");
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
    target.tv_wait_pay = null;
    target.tv_wait_paid = null;
    target.functionListView = null;
  }
}
