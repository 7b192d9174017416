package com.renteto.parents.x.compat.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the compat screens: holds the attached view and the requests made for it;
 * detaching drops the view and unsubscribes them all.
 */
public abstract class MvpPresenter<V> {

    private V view;

    private CompositeSubscription compositeSubscription;

    public void attachView(V view) {
        this.view = view;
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

    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }
}
