/*
 * Loads the discounted hot-course list for the current city and position, hands its hot_goods to
 * the view and calls refreshCompleted in onFinish.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.ui.homepage.view.SelectCourseView;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SelectCoursePresenter extends BasePresenter<SelectCourseView> {

    /**
     * The city ID comes from CityNameFormatter with "115" as its argument, and latitude and
     * longitude come from the same class. No processing dialog is opened here, so onFinish only
     * ends the refresh. Failures and errors replace the screen with the error page rather than
     * keeping old content.
     */
    public void loadHotCourses() {
        addSubscription(ParentsApi.getDiscountHotRecommendGoods(new DiscountHotRecommendGoodsParams.Builder()
                .cityId(CityNameFormatter.getCityId("115"))
                .lat(CityNameFormatter.getLatitude())
                .lng(CityNameFormatter.getLongitude())
                .build())
                .subscribe(new ApiSubscriber<DiscountHotRecommendGoodsResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onSuccess(DiscountHotRecommendGoodsResponse entity) {
                        getView().displayGrabDiscount(entity.result.hot_goods);
                    }

                    // Both failure paths show the error page. onError calls super first and onFailure
                    // does not.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        getView().displayErrorPage();
                    }
                }));
    }

}
