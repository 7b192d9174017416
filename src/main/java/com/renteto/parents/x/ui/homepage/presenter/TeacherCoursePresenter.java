/*
 * Pages through a teacher's courses ten at a time near the user's position and fills the view with
 * the course list and total count. page and lastCount carry state between calls. loadFirstPage
 * resets page to 1, and loadNextPage stops with a no-more tip once the last response was shorter
 * than a page. onFinally advances page when the request returned items. Error pages appear only
 * when page is 1 at the moment a callback runs.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.ui.homepage.view.TeacherCoursePageView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TeacherCoursePresenter extends BasePresenter<TeacherCoursePageView> {
    /**
     * Next page to request; read when the request is built and again inside the callbacks.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Item count of the last successful response. It starts at 0, so loadNextPage before any
     * success shows the no-more tip.
     */
    private int lastCount = 0;

    /**
     * For example, a last page of 10 items leads to a request for the current page without the
     * dialog, while a last page of 4 ends paging.
     */
    public void loadNextPage(String teacher_id, String goods_id) {
        if (lastCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadGoods(teacher_id, goods_id, false);
        }
    }

    /**
     * Requests page 1 with the dialog shown. page is set back to 1 here.
     */
    public void loadFirstPage(String teacher_id, String goods_id) {
        page = 1;
        loadGoods(teacher_id, goods_id, true);

    }

    /**
     * 查询课程
     */
    private void loadGoods(final String teacher_id, final String goods_id, boolean showLoading) {
        if (showLoading) {
            getView().processingDialog();
        }
        // A failed request keeps the last lastCount and does not advance page.
        addSubscription(ParentsApi.getGoods(new GoodsParams.Builder()
                .teacherId(teacher_id)
                .lngLat(CityNameFormatter.getLongitude(), CityNameFormatter.getLatitude())
                .pageInfo(page, pageSize)
                .buildWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<GoodsResponse>() {
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    // Shows the error page on the first page only and gives no other feedback.
                    @Override
                    public void onError(String errorMsg) {
                        if (page == 1) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onSuccess(GoodsResponse entity) {
                        received = entity.result.data.size();
                        lastCount = received;
                        // An empty first page shows the empty page, while an empty later page
                        // still goes to fillGoods. The total counter is filled in both cases.
                        if (page == 1 && lastCount == 0) {
                            getView().displayEmptyPage();
                        }else {
                            getView().fillGoods(entity.result.data);
                        }
                        getView().fillGoodsCounter(
                                entity.result.total);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (page == 1) {
                            getView().displayErrorPage();
                        }
                    }

                    // A response-option failure is handled like a failure: the error page appears
                    // on the first page only.
                    @Override
                    public void onResponseOptionFail() {
                        super.onResponseOptionFail();
                        if (page == 1){
                            getView().displayErrorPage();
                        }
                    }

                    // received starts at 0 for each subscriber, so page moves only when this
                    // request itself delivered items.
                    @Override
                    public void onFinally() {
                        advancePage(received);
                    }
                }));
    }

    /**
     * The parameter shadows the field of the same name, and only the count passed in is checked.
     */
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            ++page;
        }
    }
}
