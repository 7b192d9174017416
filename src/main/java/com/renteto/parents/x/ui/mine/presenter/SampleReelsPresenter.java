/*
 * Fetches the home images with an empty HomeImgParams and passes the banner list, together with
 * the image width and height, to the view. The processing dialog opens before the request and
 * closes in onFinish. Both a transport error and a server failure end on the error page.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.ui.mine.view.SampleReelsView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SampleReelsPresenter extends BasePresenter<SampleReelsView> {
    public void loadBanners() {
        getView().processingDialog();
        addSubscription(
                ParentsApi.getHomeImages(
                        new HomeImgParams.Builder()
                                .build())
                        .subscribe(new ApiSubscriber<HomePageImgResponse>() {
                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                getView().displayErrorPage();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(HomePageImgResponse homePageImgResponse) {
                                // The three result fields are passed on unchanged, with no check
                                // on the banner list.
                                getView().displayBanner(homePageImgResponse.result.banner, homePageImgResponse.result.img_width, homePageImgResponse.result.img_height);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // Unlike onError, this handler does not call the base method, so a
                                // server failure only switches to the error page.
                                getView().displayErrorPage();
                            }
                        }));
    }
}
