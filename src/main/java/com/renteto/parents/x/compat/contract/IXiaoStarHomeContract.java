/*
 * Runs four independent home-page loads per refresh and tells the view when the last one ends.
 * loadHomeData raises a generation counter and sets the pending count to four before starting the
 * loads. Each HomeSubscriber records the generation current when it is built and counts down only
 * if that still matches, so loads of an earlier refresh that are still running cannot end the new
 * one early. A failing load also calls showNetworkError, and each successful response goes to its
 * own display method.
 */
package com.renteto.parents.x.compat.contract;

import android.app.Activity;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;

import java.util.List;

/**
 * Home page of the allied-school shell: banners, the merchant's shared categories, hot courses and
 * articles.
 */
public class IXiaoStarHomeContract {

    public interface IXiaoStarHomeView {

        Activity visitActivity();

        void refreshCompleted();

        void showNetworkError();

        void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height);

        void displayCategory(List<IXiaoCategoryResponse.ResultBean.Category> categories);

        void displayHotCourse(DiscountHotRecommendGoodsResponse.ResultBean hotCourse);

        void displayArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos);
    }

    public static class Presenter extends MvpPresenter<IXiaoStarHomeView> {
        /**
         * Each of the four loads ends by counting down; the last one to end stops the refresh
         * indicator.
         */
        private int pendingRequests = 0;

        /**
         * Bumped on every refresh so loads of an earlier refresh no longer count down.
         */
        private int requestGeneration = 0;

        public void loadData() {
            loadHomeData();
        }

        public void loadHomeData() {
            // Raised before any load starts, so every subscriber built below records the new
            // value.
            requestGeneration++;
            // Must equal the number of load calls below; adding or removing a load means changing
            // this count too.
            pendingRequests = 4;
            loadBanners();
            loadCategories();
            loadHotCourses();
            loadArticleInfo();
        }

        private void onRequestFinished() {
            // Example: four loads end and take the count 4→3→2→1→0, and refreshCompleted runs on
            // the last. If refresh A has two loads left when refresh B starts, B resets the count
            // to 4 and A's late loads are ignored, so only B's four reach 0.
            if (--pendingRequests <= 0) getView().refreshCompleted();
        }

        private void loadBanners() {
            addSubscription(ParentsApi.getHomeImages(new HomeImgParams.Builder().build())
                    .subscribe(new HomeSubscriber<HomePageImgResponse>() {
                        @Override
                        public void onSuccess(HomePageImgResponse response) {
                            // A missing result or banner list still calls the view, with null
                            // banners and a default size of 750 by 410.
                            if (response.result == null || response.result.banner == null)
                                getView().displayBanner(null, 750, 410);
                            else
                                getView().displayBanner(response.result.banner, response.result.img_width, response.result.img_height);
                        }
                    }));
        }

        private void loadCategories() {
            addSubscription(ParentsApi.getMerchantShareAppCategory(new IXiaoCategoryParams())
                    .subscribe(new HomeSubscriber<IXiaoCategoryResponse>() {
                        @Override
                        public void onSuccess(IXiaoCategoryResponse response) {
                            // The category list is handed to the view as received.
                            getView().displayCategory(response.result.data);
                        }
                    }));
        }

        private void loadHotCourses() {
            // City id, latitude and longitude all come from CityNameFormatter; "115" is the
            // argument passed to getCityId.
            addSubscription(ParentsApi.getDiscountHotRecommendGoods(new DiscountHotRecommendGoodsParams.Builder()
                    .cityId(CityNameFormatter.getCityId("115"))
                    .lat(CityNameFormatter.getLatitude())
                    .lng(CityNameFormatter.getLongitude())
                    .build())
                    .subscribe(new HomeSubscriber<DiscountHotRecommendGoodsResponse>() {
                        @Override
                        public void onSuccess(DiscountHotRecommendGoodsResponse response) {
                            getView().displayHotCourse(response.result);
                        }
                    }));
        }

        private void loadArticleInfo() {
            addSubscription(ParentsApi.getArticleInfo(new ArticleInfoParams.Builder().build())
                    .subscribe(new HomeSubscriber<ArticleInfoResponse>() {
                        @Override
                        public void onSuccess(ArticleInfoResponse response) {
                            getView().displayArticleInfo(response.result);
                        }
                    }));
        }

        /**
         * Counts the load down when it ends and reports a failed connection to the view.
         */
        private abstract class HomeSubscriber<T extends BaseResponse> extends ApiSubscriber<T> {
            /**
             * Field initializers run when the subscriber is built, which is inside the load
             * methods right after loadHomeData raised the counter.
             */
            private final int generation = requestGeneration;

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the base onFinish; a load from an older generation ends without
                // touching the pending count.
                if (generation == requestGeneration) onRequestFinished();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Each failing load calls this separately, so one refresh can show the network
                // error up to four times.
                getView().showNetworkError();
            }
        }
    }
}
