/*
 * Holds the attached view between attachView and detachView and gathers the subscriptions made for
 * it. onViewAttached runs after the view is stored, so getView already works there. After
 * detachView, getView returns null, which isViewAttached lets callers check before they touch the
 * view.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions made for it; detaching drops the view and
 * unsubscribes them all.
 */
public abstract class BasePresenter<V extends BaseView> {

  private V view;

  private CompositeSubscription compositeSubscription;

  public void attachView(V view) {
    this.view = view;
    onViewAttached();
  }

  protected void onViewAttached() {
  }

  public void detachView() {
    view = null;
    if (compositeSubscription != null) {
      compositeSubscription.unsubscribe();
      compositeSubscription = null;
    }
  }

  public V getView() {
    return view;
  }

  public boolean isViewAttached() {
    return view != null;
  }

  public void addSubscription(Subscription subscription) {
    // Made lazily and set to null on detach, because an unsubscribed composite ends new
    // subscriptions as soon as they are added.
    if (compositeSubscription == null) {
      compositeSubscription = new CompositeSubscription();
    }
    compositeSubscription.add(subscription);
  }
}
