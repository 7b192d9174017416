package com.renteto.parents.x.utils.rx;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that only needs onNext; completion is ignored and an error is logged.
 */
public abstract class ActionSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ActionSubscriber", "stream failed", e);
    }
}
