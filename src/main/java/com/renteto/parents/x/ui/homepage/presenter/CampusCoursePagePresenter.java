/*
 * Loads a campus's goods page by page for CampusCoursePageView. Each request carries the campus
 * id, the current longitude and latitude, and pageIndex with pageSize. refresh resets pageIndex to
 * 1 and shows the processing dialog, while loadMore sends a request only when the last page was
 * full. The success callback stores the page size in loadedCount, and onFinally moves pageIndex on
 * only when rows arrived.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.ui.homepage.view.CampusCoursePageView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Like the teacher presenters, refresh resets pageIndex to 1. It also adds the processing
 * dialog.
 */
public class CampusCoursePagePresenter extends BasePresenter<CampusCoursePageView> {
    /**
     * The next page to request. It starts at 1, and only refresh sets it back to 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Size of the last page received; a failed request leaves it as it was. With pageSize 10, a
     * page of 10 rows allows another load.
     */
    private int loadedCount = 0;

    /**
     * Before any successful load, loadedCount is 0, so an early call shows the no-more tip without
     * sending a request. Example: refresh returns 10 rows and pageIndex becomes 2, so loadMore
     * fetches page 2; if that page returns 4 rows, the next call stops here.
     */
    public void loadMore(String campusId) {
        if (loadedCount < pageSize) {
            getView().onRefreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadGoods(campusId,false);
        }
    }

    public void refresh(String campusId){
        pageIndex = 1;
        loadGoods(campusId,true);
    }

    /**
     * The refresh flag only decides whether the dialog is shown. The page requested is whatever
     * pageIndex holds, so a reload must reset it first, as refresh does.
     */
    public void loadGoods(String campusId,final boolean refresh) {
        if (refresh) {
            getView().processingDialog();
        }
        addSubscription(ParentsApi.getGoods(new GoodsParams.Builder()
                .campusId(campusId)
                .lngLat(CityNameFormatter.getLongitude(),CityNameFormatter.getLatitude())
                .pageInfo(pageIndex, pageSize).buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<GoodsResponse>() {
                    // Stays 0 unless onSuccess runs, so a failed request leaves pageIndex where it
                    // was and the same page is asked for again.
                    private int received = 0;

                    @Override
                    public void onSuccess(GoodsResponse goodsResponse) {
                        received = goodsResponse.result.data.size();
                        loadedCount = received;
                        // A page with no rows counts as an empty list only on page 1; an empty
                        // later page is still passed to fillGoods.
                        if (pageIndex == 1&&loadedCount==0) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillGoods(goodsResponse.result.data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Only a failure on the first page shows the error page; a failed later
                        // page leaves the rows already shown on screen.
                        if (pageIndex == 1) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (pageIndex == 1) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onResponseOptionFail() {
                        super.onResponseOptionFail();
                        if (pageIndex == 1) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onFinally() {
                        advancePage(received);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onRefreshCompleted();
                    }
                }));
    }

    private void advancePage(int loadSize) {
        if (loadSize != 0) {
            pageIndex++;
        }
    }
}
