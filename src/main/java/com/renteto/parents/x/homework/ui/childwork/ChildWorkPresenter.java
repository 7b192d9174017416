/*
 * Loads the parent's list of child homework page by page for the attached view, and forwards bus
 * events to it. onViewAttached subscribes to child-switch and homework-refresh events. reload and
 * refresh request page 1. loadMore asks for the next page only when the previous response held a
 * full page. Each request's callbacks record how many items came back and then advance pageIndex,
 * which a refresh resets to 2.
 */
package com.renteto.parents.x.homework.ui.childwork;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ChildWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.homework.event.ChildSwitchEvent;
import com.renteto.parents.x.homework.event.HomeWorkRefreshEvent;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class ChildWorkPresenter extends BasePresenter<ChildWorkView> {
    /**
     * Page that loadMore will request next; it becomes 2 after a refresh that returns items.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefresh = false;
    /**
     * Item count of the latest response. It is zero while a request is in flight or after one
     * fails, which makes loadMore stop.
     */
    private int lastLoadCount = 0;

    @Override
    protected void onViewAttached() {
        addSubscription(RxBus.observe(ChildSwitchEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleChildSwitch((ChildSwitchEvent) o);
            }

            public void handleChildSwitch(ChildSwitchEvent event) {
                // Events are forwarded only while a view is attached.
                if(isViewAttached())getView().changeChildRefresh(event.student);
            }
        }));

        addSubscription(RxBus.observe(HomeWorkRefreshEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleHomeWorkRefresh((HomeWorkRefreshEvent) o);
            }

            public void handleHomeWorkRefresh(HomeWorkRefreshEvent event) {
                if(isViewAttached())
                getView().refreshHomeWork();
            }
        }));
    }


    public void reload() {
        getView().processingDialog();
        isRefresh = true;
        requestPage(1);
    }

    public void refresh() {
        isRefresh = true;
        requestPage(1);
    }


    public void loadMore() {
        // Fewer than pageSize items means the last page was reached, e.g. 7 of 10. The loading
        // state is then completed without a request.
        if (lastLoadCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestPage(pageIndex);
        }
    }


    private void requestPage(final int page) {
        ChildWorkParams.Builder builder = new ChildWorkParams.Builder();
        // A missing student id is sent as an empty string.
        String student_id = TextUtils.isEmpty(getView().provideStudentId()) ? "" : getView().provideStudentId();
        builder.parentId(UserSession.getParentId())
                .status(getView().provideWorkType())
                .studentId(student_id)
                .pageInfo(page, pageSize);
        // Reset so that an error or failure leaves zero, which keeps pageIndex unchanged.
        lastLoadCount = 0;
        // Captured so the callbacks use this request's mode even if another call changes isRefresh
        // in the meantime.
        final boolean refreshing = isRefresh;
        addSubscription(ParentsApi.getChildWork(builder.build()).subscribe(new ApiSubscriber<ChildWorkResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                getView().refreshCompleted();
            }

            @Override
            public void onError(String message) {
                if (refreshing) getView().displayErrorPage();
                getView().toastMsg(message);
            }

            @Override
            public void onSuccess(ChildWorkResponse response) {
                // Only an empty first page shows the empty state; an empty later page still goes
                // to fillChildWok.
                if (response.result.data.size() == 0 && page == 1){
                    getView().displayEmptyPage();
                } else {
                    getView().fillChildWok(response.result.data, refreshing);
                }
                lastLoadCount = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if (refreshing) getView().displayErrorPage();

            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Restores this request's mode before updatePageIndex reads and clears it.
                isRefresh = refreshing;
                updatePageIndex(lastLoadCount);
            }
        }));
    }


    private void updatePageIndex(int loadSize) {
        // Zero items leaves pageIndex unchanged. For example, a refresh returning 10 sets it to 2,
        // and a following loadMore returning 10 raises it to 3.
        if (loadSize != 0) {
            if (isRefresh) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefresh = false;
    }


}
