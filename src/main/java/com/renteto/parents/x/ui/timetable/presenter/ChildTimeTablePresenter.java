/*
 * Forwards date selections published on RxBus to the child timetable view, starting when a view is
 * attached. The bus subscription is registered through addSubscription like the request
 * subscriptions elsewhere.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.DateSelectedEvent;
import com.renteto.parents.x.ui.timetable.view.ChildTimeTableView;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

/**
 * 小孩的课表
 */
public class ChildTimeTablePresenter extends BasePresenter<ChildTimeTableView> {
    @Override
    protected void onViewAttached() {
        Subscription subscribe = RxBus.observe(DateSelectedEvent.class)
                .subscribe(new ActionSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast depends on RxBus.observe delivering only DateSelectedEvent
                        // objects on this stream.
                        onEvent((DateSelectedEvent) o);
                    }

                    public void onEvent(DateSelectedEvent event) {
                        // An event can arrive while no view is attached, so the date is passed on
                        // only when one is.
                        if (isViewAttached()) {
                            getView().displaySelectedDateTimeTable(event.getDate());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
