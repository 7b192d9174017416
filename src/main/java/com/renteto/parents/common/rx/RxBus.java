/*
 * Process-wide event bus. post pushes an object into one shared subject, and observe returns a
 * stream of only the events of a given class. Because the subject is a PublishSubject, a
 * subscriber receives only events posted after it subscribes, never earlier ones.
 */
package com.renteto.parents.common.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus backed by a serialized {@link rx.subjects.PublishSubject PublishSubject}.
 */
public class RxBus {
    /**
     * Holder idiom: the JVM creates the single RxBus the first time getInstance touches Holder,
     * and class initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final RxBus instance = new RxBus();
    }

    private Subject<Object, Object> subject;
    private Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        // Wrapping the PublishSubject in SerializedSubject lets post be called from several
        // threads at once without breaking the rule that onNext calls must not overlap.
        subject = new SerializedSubject<>(PublishSubject.create());
        stickyEvents = new ConcurrentHashMap<>();
    }

    @SuppressWarnings("WeakerAccess")
    private static RxBus getInstance() {
        return Holder.instance;
    }

    public static void post(Object event) {
        getInstance().subject.onNext(event);
    }

    /**
     * ofType filters and casts. Subscribing with a superclass, such as Object, also receives
     * subclass events, and subscribing with a class nobody posts yields nothing.
     */
    public static <T> Observable<T> observe(final Class<T> eventType) {
       return getInstance().subject.ofType(eventType);
    }

    /**
     * Emits its stored event once, cast to eventType. The cast throws ClassCastException if the
     * event is not an instance, passes null through as null, and onCompleted is never called.
     */
    static class StickyEventOnSubscribe<T> implements Observable.OnSubscribe<T> {
        Class<T> eventType;
        Object event;

        @Override
        public void call(Subscriber<? super T> subscriber) {
            subscriber.onNext(eventType.cast(event));
        }
    }
}
