/*
 * Backs a course details screen with three separate requests: the goods detail, a short comment
 * preview, and adding the course to the shop cart. Each one builds its params, subscribes with an
 * ApiSubscriber whose callbacks push results into CourseDetailsView, and registers the
 * subscription through addSubscription. The detail and cart requests show a progress dialog and
 * close it both in onFinish and in onFailure; the preview shows no dialog.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.ui.timetable.view.CourseDetailsView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;

public class CourseDetailsPresenter extends BasePresenter<CourseDetailsView> {


    public void loadCourseDetails(String goodsId, String parentId) {
        getView().processingDialog();
        Subscription loadCourseDetailsSub = ParentsApi
                .getGoodsDetail(new GoodsDetailParams.Builder()
                        .goodsId(goodsId)
                        .parentId(parentId)
                        .build())
                .subscribe(new ApiSubscriber<GoodsDetailResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(GoodsDetailResponse goodsDetailResponse) {
                        getView().refreshCourseDetails(goodsDetailResponse.result);
                    }

                    // There is no super call, so for this failure form the base handling is
                    // replaced by closing the dialog only.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProcessingDialog();
                    }
                });
        addSubscription(loadCourseDetailsSub);
    }

    /**
     * Only page 1 with a page size of 2 is requested, so the view gets the total together with the
     * first two comments.
     */
    public void loadCourseComments(String courseId) {
        Subscription loadCommentsSub = ParentsApi
                .getGoodsComments(new GoodsCommentsParams.Builder()
                        .goodsId(courseId)
                        .pageInfo(1, 2)
                        .build())
                .subscribe(new ApiSubscriber<GoodsCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        // Only onSuccess is overridden, so every failure goes to the base
                        // ApiSubscriber handling and the view is not told.
                        getView().fillCourseComments(response.result.total, response.result.data);
                    }
                });
        addSubscription(loadCommentsSub);
    }

    /**
     * The quantity arrives as a string and goes into the params unchanged.
     */
    public void addToShopCart(String parentId, String goodsId, String number) {
        getView().processingDialog();
        Subscription addShopCarSub = ParentsApi
                .addShopCar(new AddShopCarParams.Builder()
                        .number(number)
                        .parentId(parentId)
                        .goodsID(goodsId)
                        .build())
                .subscribe(new ApiSubscriber<AddShopCarStateResponse>() {
                    @Override
                    public void onSuccess(AddShopCarStateResponse addShopCarStateResponse) {
                        getView().addShopCarState(addShopCarStateResponse);
                    }

                    // Unlike the details request, onFinish here does not call super.
                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }

                    // With no super call, the failure message reaches the view only through
                    // addShopCarError.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProcessingDialog();
                        getView().addShopCarError(msg);
                    }
                });
        addSubscription(addShopCarSub);
    }

}
