/*
 * While a view is attached, listens on RxBus for MallRefreshEvent and asks the view to reload the
 * page. The subscription goes through addSubscription, so the base presenter can manage its
 * lifetime.
 */
package com.renteto.parents.x.ui.mall.presenter;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.ui.mall.event.MallRefreshEvent;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

/**
 *商城区控制器类
 */
public class MallPresenter extends BasePresenter<MallView>{
    @Override
    protected void onViewAttached() {
        addSubscription(RxBus.observe(MallRefreshEvent.class).subscribe(refreshMall()));
    }

    private Action1<MallRefreshEvent> refreshMall() {
        return new Action1<MallRefreshEvent>() {
            @Override
            public void call(MallRefreshEvent mallRefreshEvent) {
                // An event that arrives when no view is attached is dropped.
                if (isViewAttached()) getView().reloadMall();
            }
        };
    }
}
