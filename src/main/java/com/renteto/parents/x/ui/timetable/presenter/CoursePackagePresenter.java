/*
 * Loads one page of course packages for a goods item. The parent id and a latitude and longitude
 * string pair are sent with the goods id. A progress dialog opens before the request and is closed
 * in onFinish and in onFailure. A zero total shows the empty page; any other total passes the
 * whole response to the list.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.x.ui.timetable.view.CoursePackageView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

public class CoursePackagePresenter extends BasePresenter<CoursePackageView> {

    public void loadCoursePackages(String goodsId, String parentId, int page, int pageSize, String lat, String lng) {
        getView().processingDialog();
        Subscription loadCourseListSub = ParentsApi
                .getGoodsPackagesList(new GoodsPackagesListParams.Builder()
                        .goodsId(goodsId, parentId, lat, lng)
                        .pageInfo(page, pageSize)
                        .build())
                .subscribe(new ApiSubscriber<GoodsPackagesListResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(GoodsPackagesListResponse response) {
                        // total is a string parsed as an int, so a non-numeric value throws inside
                        // onSuccess and reaches neither branch.
                        if (Integer.parseInt(response.result.total) == 0) {
                            getView().displayEmptyPage();
                        } else {
                            getView().refreshCoursePackageList(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Adds nothing beyond the base error handling.
                        super.onError(msg);
                    }

                    // The message is routed to displayErrorPage, and the dialog is closed
                    // here.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage(msg);
                    }
                });
        addSubscription(loadCourseListSub);
    }
}
