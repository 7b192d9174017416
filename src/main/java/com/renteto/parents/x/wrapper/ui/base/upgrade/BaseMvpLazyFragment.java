/*
 * Fragment base whose view is built lazily: when the lazy view-creation callback fires, it sets
 * the layout, binds ButterKnife to it and calls onViewCreatedLazily. It implements BaseView by
 * showing toasts and a processing dialog on the host activity. Rx subscriptions added through
 * addViewSubscription are cancelled when the lazy view is destroyed.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import butterknife.ButterKnife;

import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.common.framework.MvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.ProcessingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseMvpLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpLazyFragment<V, P>
        implements
        BaseView {

  @LayoutRes
  protected abstract int getLayoutId();

  protected abstract void onViewCreatedLazily(Bundle savedInstanceState);

  private CompositeSubscription compositeSubscription;

  @Override public String host() {
    return null;
  }

  /**
   * setContentView must come before binding so getContentView returns the inflated layout. The
   * subclass hook runs last, with views already bound.
   */
  @Override protected void onCreateViewLazy(Bundle savedInstanceState) {
    setContentView(getLayoutId());
    ButterKnife.bind(this, getContentView());
    onViewCreatedLazily(savedInstanceState);
  }

  @Override public void toastMsg(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override public void toastMsg(@StringRes int resId) {
    ToastUtils.show(resId);
  }

  @Override public void processingDialog() {
    // The dialog is shown on the host activity returned by getActivity.
    ProcessingDialog.show(getActivity());
  }

  @Override public void processingDialog(@StringRes int resId) {
    ProcessingDialog.show(getActivity(), resId);
  }

  @Override public void dismissProcessingDialog() {
    ProcessingDialog.dismiss();
  }

  /**
   * Creates the composite on first use, including after onDestroyViewLay has reset it to null.
   */
  protected void addViewSubscription(Subscription subscription) {
    if (compositeSubscription == null) {
      compositeSubscription = new CompositeSubscription();
    }
    compositeSubscription.add(subscription);
  }

  /**
   * The composite is reset after unsubscribing, so anything added later through
   * addViewSubscription goes into a fresh composite.
   */
  @Override public void onDestroyViewLay() {
    super.onDestroyViewLay();
    // Unbinds every time, because onCreateViewLazy binds unconditionally.
    ButterKnife.unbind(this);
    if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
      compositeSubscription.unsubscribe();
    }
    compositeSubscription = null;
  }
}
