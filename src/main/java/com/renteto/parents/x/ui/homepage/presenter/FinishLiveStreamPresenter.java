/*
 * Pages through the current parent's live streams of type "2", ten per request, and fills a
 * FinisheLiveStreamView with them. reload and refresh both start again from page 1, and reload
 * also shows the processing dialog. loadMore asks for the stored next page only if the last page
 * was full. Each request captures the refresh flag when it is sent and restores it in onFinally
 * before updatePage advances page.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.ui.homepage.view.FinisheLiveStreamView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class FinishLiveStreamPresenter extends BasePresenter<FinisheLiveStreamView> {
    //记录请求数据的分页页面
    private int page = 1;
    private final int pageSize = 10;
    //判断是不是下拉刷新
    private boolean isRefreshing = false;
    //上次请求返回的条目数
    private int itemCount;
    /**
     * Fixed stream type, sent as a string with every request.
     */
    private final String type = "2";


    public void reload() {
        getView().processingDialog();
        isRefreshing = true;
        requestLiveStreams(1);
    }

    public void refresh(){
        isRefreshing = true;
        requestLiveStreams(1);
    }

    public void loadMore() {
        if (itemCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestLiveStreams(page);
        }
    }

    private void requestLiveStreams(final int page) {
        FinishLiveStreamParams.Builder builder = new FinishLiveStreamParams.Builder();
        // The page number and page size go to the builder as strings, for example "2" and "10".
        builder.setData(UserSession.getParentId(), ApiClientConfig.getMerchantId(), type, page + "", pageSize + "");
        itemCount = 0;
        // Captured so that the callbacks use the flag as it was when this request started, even if
        // another call changes isRefreshing meanwhile.
        final boolean refreshing = isRefreshing;
        addSubscription(ParentsApi.finishLiveStream(builder.build())
                .subscribe(new ApiSubscriber<FinishLiveStreamResponse>() {
                    @Override
                    public void onSuccess(FinishLiveStreamResponse response) {
                        // Only an empty first page shows the empty page. Any other result,
                        // including an empty later page, goes to fillFinishLiveStream.
                        if (response.getResult().getData().size() == 0 && page == 1)
                            getView().displayEmptyPage();
                        else
                            getView().fillFinishLiveStream(response, refreshing);
                        itemCount = response.getResult().getData().size();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing) getView().displayErrorPage();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Restores the captured flag so that updatePage sets page to 2 after a
                        // refresh, or adds one after a loadMore, for this particular request.
                        isRefreshing = refreshing;
                        updatePage(itemCount);
                    }
                }));
    }

    /**
     * Example: a refresh returns 10 items, so page becomes 2; a loadMore returns 10, so page
     * becomes 3; 0 items leaves page unchanged.
     */
    private void updatePage(int count) {
        if (count != 0) {
            //更新加载页面
            if (isRefreshing) page = 2;
            else page += 1;
        }
        isRefreshing = false;
    }

}
