/*
 * Reusable Observable.Transformer factories meant for compose(). Each one moves the upstream
 * subscription off the main thread and delivers results and unsubscription on the Android main
 * thread.
 */
package com.renteto.parents.common.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerTransformers {

    public static <T> Observable.Transformer<T, T> ioTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Schedulers.io reuses a growable pool of cached threads, which suits blocking
                // network or disk work. observeOn makes every onNext, onError and onCompleted run
                // on the main thread, so subscribers can touch views.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> newThreadTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Same as ioTransformer, except that Schedulers.newThread starts a fresh thread
                // for each subscription instead of reusing pooled ones.
                return observable.subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
