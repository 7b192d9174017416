/*
 * Pages through the parent's online live streams, ten per request, and feeds them to an
 * OnLineLiveStreamView. loadFirstPage and reload start from page 1 with refreshing set; loadMore
 * requests the stored page only when the last page came back full. Each successful response
 * updates lastCount, and onFinally passes the received count to updatePage, which sets the next
 * page and clears refreshing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.ui.homepage.view.OnLineLiveStreamView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class OnLineLiveStreamPresenter extends BasePresenter<OnLineLiveStreamView> {

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Sent as the status argument of every request.
     */
    private final String status = "1";

    public OnLineLiveStreamPresenter() {

    }

    public void loadFirstPage() {
        getView().processingDialog();
        refreshing = true;
        requestStream(1);
    }

    /**
     * Same as loadFirstPage without the processing dialog.
     */
    public void reload() {
        refreshing = true;
        requestStream(1);
    }

    public void loadMore() {
        // lastCount starts at 0, so calling loadMore before any successful load shows the no-more
        // tip.
        if (lastCount < pageSize) {
            //lastCount 小于pageSize 就不请求
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestStream(page);
        }
    }

    /**
     * The page parameter shadows the field, so the empty-page check uses the page actually
     * requested.
     */
    private void requestStream(final int page) {
        OnLineLiveStreamParams.Builder builder = new OnLineLiveStreamParams.Builder();
        String parentId = UserSession.getParentId();
        // page and pageSize are sent as strings, for example "2" and "10".
        builder.setData(parentId, ApiClientConfig.getMerchantId(), status, page + "", pageSize + "");

        addSubscription(ParentsApi.getOnLineLiveStream(builder.build())
                .subscribe(new ApiSubscriber<OnLineLiveStreamResponse>() {
                    // Stays 0 when the call fails, so updatePage leaves page unchanged; lastCount
                    // is only written on success.
                    private int received = 0;

                    @Override
                    public void onSuccess(OnLineLiveStreamResponse response) {
                        // An empty later page still goes to fillOnLineLiveStream rather than to
                        // the empty page.
                        if (response.getResult().getData().size() == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillOnLineLiveStream(response, refreshing);
                        }
                        received = response.getResult().getData().size();
                        lastCount = received;
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(received);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                        getView().toastMsg(message);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }

                    }
                }));
    }


    private int lastCount = 0;

    /**
     * Example: a full first page of 10 sets page to 2; a loadMore returning 4 makes page 3 and
     * lastCount 4, so the next loadMore stops.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
