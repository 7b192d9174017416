/*
 * Pages the current parent's messages 15 at a time into a MessageView and deletes single messages.
 * refreshMessages loads page 1. loadNextPage continues from pageNo only after a full page, and
 * updatePageState advances pageNo after each request that returned items. Each list request first
 * clears the cached count in MessageCountEvent and posts a fresh event on RxBus, so subscribers
 * receive it before the list is fetched. deleteMessage2 asks the server to mark a message deleted
 * and removes the row at the given position only when the response code is API_COMM_001.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.api.response.UpMessageResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.ui.homepage.view.MessageView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * desc   :  消息分页加载
 */
public class MessagePresenter extends BasePresenter<MessageView> {
    private int pageNo = 1;
    private final int pageSize = 15;
    private boolean isRefresh = false;
    private int resultCount = 0;

    public void refreshMessages() {
        getView().processingDialog();
        isRefresh = true;
        requestMessages(1);
    }

    public void loadNextPage() {
        // Fewer than 15 items in the previous result ends paging; resultCount starts at 0, so this
        // path also applies before any load.
        if (resultCount < pageSize) {
            getView().onRefreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestMessages(pageNo);
        }
    }

    private void requestMessages(final int page) {
        // 重置缓存的消息事件并发送新事件
        MessageCountEvent.count = null;
        RxBus.post(new MessageCountEvent());
        GetMessageListParams params = new GetMessageListParams.Builder()
                .getMessage(UserSession.getParentId(), "1", LoginConfig.getMerchantId())
                .pageInfo(page, pageSize).build();
        resultCount = 0;
        // Snapshot of the refresh flag, so this request's callbacks use the value it started with.
        final boolean refreshing = isRefresh;
        addSubscription(ParentsApi.getMessageList(params).subscribe(new ApiSubscriber<GetMessageListResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().onRefreshCompleted();
            }

            @Override
            public void onSuccess(GetMessageListResponse response) {

                // Only a zero total on page 1 shows the empty page; later pages go to showMessage
                // even when they are empty.
                if (response.result.total == 0 && page == 1) {
                    getView().displayEmptyPage();
                } else {
                    getView().showMessage(response.result.data, refreshing);
                }
                resultCount = response.result.data.size();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (refreshing) {
                    getView().displayErrorPage();
                }
                getView().toastMsg(msg);
            }

            @Override
            public void onFailure(String code, String error) {
                super.onFailure(code, error);
                if (refreshing) {
                    getView().displayErrorPage();
                }
            }

            @Override
            public void onResponseOptionFail() {
                super.onResponseOptionFail();
                // Here the error page depends on the page number rather than the refresh flag, so
                // only a page-1 request shows it.
                if (page == 1) getView().displayErrorPage();
            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Restores this request's flag so updatePageState can tell a refresh from a
                // next-page load.
                isRefresh = refreshing;
                updatePageState(resultCount);
            }
        }));
    }

    /**
     * With items, a refresh sets pageNo to 2 and a next-page load adds one; zero items leaves it
     * unchanged. isRefresh is cleared either way.
     */
    private void updatePageState(int resultCount) {
        if (resultCount != 0) {
            if (isRefresh) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        isRefresh = false;
    }

    /**
     * tips is sent with the parent id in the delete request; position is the list index the view
     * removes, made final so the callback can use it.
     */
    public void deleteMessage2(String tips, final int position) {
        final UpMessageParams upMessageParams = new UpMessageParams.Builder()
                .build(UserSession.getParentId(), tips)
                .isDelete("1")
                .build();
        addSubscription(ParentsApi.upMessage(upMessageParams).subscribe(new ApiSubscriber<UpMessageResponse>() {
            @Override
            public void onSuccess(UpMessageResponse upMessageResponse) {
                // Any other response code leaves the list unchanged.
                if (upMessageResponse.code.equals("API_COMM_001")) {
                    getView().deleteMessage(position);
                }
            }
        }));
    }
}
