package com.renteto.parents.common.rx;

import rx.Observable;
import rx.Subscriber;

class RxBus$1<T> implements Observable.OnSubscribe<T> {
    Class<T> eventType;
    Object event;

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // cast throws ClassCastException when event is not an instance of eventType.
        subscriber.onNext(eventType.cast(event));
    }
}
