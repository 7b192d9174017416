/*
 * Pages through a campus's image and video items 15 at a time and hands them to a MediasView.
 * loadFirstPage requests page 1 as a refresh. loadNextPage requests the stored pageNo only if the
 * last request returned a full page; otherwise it just ends the loading state and shows a no-more
 * tip. After each request, updatePageState moves pageNo to 2 after a refresh that returned items,
 * or up by one after a later page that returned items.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.x.ui.homepage.view.MediasView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * desc   :视频课堂
 */
public class MediasPresenter extends BasePresenter<MediasView> {
    private int pageNo = 1;
    private final int pageSize = 15;
    private boolean isRefresh = false;
    private int resultCount = 0;

    public void loadFirstPage(String campusId) {
        getView().processingDialog();
        isRefresh = true;
        requestMedias(campusId, 1);
    }

    public void loadNextPage(String campusId) {
        // A short last result ends paging: 9 items (fewer than 15) stops here, while exactly 15
        // asks for the next page. Since resultCount starts at 0, calling this before any load also
        // ends paging.
        if (resultCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            requestMedias(campusId, pageNo);
        }
    }

    private void requestMedias(String campusId, final int page) {
        GoodsImgVideoParams.Builder builder = new GoodsImgVideoParams.Builder();
        builder.campusId(campusId).pageInfo(page, pageSize);
        resultCount = 0;
        // Captures this request's refresh flag so its callbacks use the value it started with,
        // even if isRefresh changes while the request is in flight.
        final boolean refreshing = isRefresh;
        addSubscription(ParentsApi.getGoodsImgVideo(builder.build())
                .subscribe(new ApiSubscriber<GoodsImgVideoResponse>() {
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
                    public void onSuccess(GoodsImgVideoResponse goodsImgVideoResponse) {
                        // The empty page appears only when the total is zero on page 1; an empty
                        // later page still goes to fillMedias.
                        if (goodsImgVideoResponse.result.total == 0 && page == 1) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillMedias(goodsImgVideoResponse.result.data, refreshing);
                        }
                        // Read by onFinally to decide whether pageNo advances and by loadNextPage
                        // to decide whether more pages exist.
                        resultCount = goodsImgVideoResponse.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        super.onFailure(code, error);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Restores this request's flag before updatePageState reads and clears it.
                        isRefresh = refreshing;
                        updatePageState(resultCount);
                    }
                }));
    }

    private void updatePageState(int resultCount) {
        // A request with zero items leaves pageNo unchanged.
        if (resultCount != 0) {
            if (isRefresh) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        isRefresh = false;
    }
}
