/*
 * Drives the home page. Bus events and the view call entry points such as reloadAll,
 * reloadHomeData, refreshIfReady and refreshIfCityChanged, and these fan out into load methods.
 * Each load method sends one ParentsApi request and pushes the result to HomePageView. Several
 * loads show the processing dialog before the request and dismiss it in onFinish. refreshCompleted
 * is signalled from several onFinish callbacks: config and function-list loads call it directly,
 * while the message, lesson, discount, teacher and campus loads count down pendingRequests first.
 * The presenter keeps its own state in cachedCity, categoryUpdated and pendingRequests, and it
 * also reads and writes static values in CityNameFormatter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.FindTeacherParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.events.HomeRefreshEvent;
import com.renteto.parents.x.bus.events.LoginSuccessEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.bus.events.TemplateSwitchEvent;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

/**
 * Desc:首页
 * <p>
 * Presenter for the home page. It loads config, banners, function lists and the city-scoped
 * and student-scoped lists, and reloads them on bus events.
 */
public class HomePagePresenter extends BasePresenter<HomePageView> {
    private int maxRetry = 5;
    /**
     * Holds the last city id recorded by reloadAll or refreshIfCityChanged. It starts null, so the
     * first refreshIfCityChanged always counts as a change.
     */
    private String cachedCity;
    /**
     * Set false at the start of each loadCategories and true only when a category response reports
     * is_update "1". While it is true, reloadAll and reloadHomeData skip the category request.
     */
    private boolean categoryUpdated = false;
    /**
     * Each list load's onFinish decrements this value. The test is "<= 0", so a count already
     * at zero still fires refreshCompleted on the next completion.
     */
    private int pendingRequests = 0;

    @Override
    protected void onViewAttached() {
        // A HomeRefreshEvent triggers reloadHomeData, but only while the view is attached.
        addSubscription(RxBus.observe(HomeRefreshEvent.class).subscribe(new ActionSubscriber() {

            @Override
            public void onNext(Object o) {
                handleHomeRefresh((HomeRefreshEvent) o);
            }

            public void handleHomeRefresh(HomeRefreshEvent event) {
                if (isViewAttached()) {
                    reloadHomeData();
                }
            }
        }));
        //登录成功
        addSubscription(RxBus.observe(LoginSuccessEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleLoginSuccess((LoginSuccessEvent) o);
            }

            public void handleLoginSuccess(LoginSuccessEvent event) {
                if (isViewAttached()) {
                    // Login success and template switch share the same rule: only templet001 and
                    // templet002 reload everything, with goods and student data. Other templates
                    // ignore the event.
                    switch (LoginConfig.currentTemplate) {
                        case templet001:
                        case templet002:
                            reloadAll(true, true);
                            break;
                    }
                }
            }
        }));
        //刷新
        addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleRefresh((RefreshEvent) o);
            }

            public void handleRefresh(RefreshEvent event) {
                if (isViewAttached()) {
                }
            }
        }));
        //模版切换
        addSubscription(RxBus.observe(TemplateSwitchEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleTemplateSwitch((TemplateSwitchEvent) o);
            }

            public void handleTemplateSwitch(TemplateSwitchEvent event) {
                if (isViewAttached()) {
                    // Same template filter as for login success; any other template leaves the
                    // page untouched.
                    switch (LoginConfig.currentTemplate) {
                        case templet001:
                        case templet002:
                            reloadAll(true, true);
                            break;
                    }
                }
            }
        }));

    }

    public void loadAppConfig() {
        // The dialog opened here is closed in onFinish. onFinish also calls refreshCompleted
        // directly, regardless of pendingRequests.
        getView().processingDialog();
        String alliedSchool = AppHomeConfigUtils.isAlliedSchool() ? "1" : "";
        addSubscription(ParentsApi.getAppConfig(new AppConfigParams.Builder()
                .isAlliedSchool(alliedSchool)
                .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                .subscribe(new ApiSubscriber<AppConfigResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onSuccess(AppConfigResponse response) {

                        //保存APP配置信息
                        AppConfigHelper.setAppConfig(response);
                        CityNameFormatter.setInvoiceType(response.result.invoice_type);
                        //更新UI
                        AppConfigResponse.ResultBean.TemplateBean.HomeBean home = response.result.template.home;
                        // The view is told to refresh from the saved config, with all three flags
                        // passed as false.
                        getView().refreshAppConfig(false, false, false);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }

    public void loadFunctionList() {
        getView().processingDialog();
        //加载服务配置
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder()
                .type("1")
                .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                .subscribe(new ApiSubscriber<FunctionSetResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // The full list goes to the view first, then it is scanned for the coupon
                        // module.
                        getView().provideFunctionInfo(response.result.data);
                        for (FunctionSetResponse.ResultBean.PageFunction function : response.result.data) {
                            if (37 == function.module_num) {
                                //拥有优惠券模块
                                CityNameFormatter.setCouponEnabled(true);
                                // Returning on the first module 37 skips mainNoCoupon. With no
                                // match, the coupon flag is left unchanged.
                                return;
                            }
                        }
                        getView().mainNoCoupon();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }

    public void loadSecondaryFunctions() {
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder()
                .type("2")
                .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                .subscribe(new ApiSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // This type "2" scan sets the coupon flag false when no entry has module
                        // 37. A later loadFunctionList match can still turn it back on.
                        for (FunctionSetResponse.ResultBean.PageFunction function : response.result.data) {
                            if (37 == function.module_num) {
                                //拥有优惠券模块
                                CityNameFormatter.setCouponEnabled(true);
                                return;
                            }
                        }
                        CityNameFormatter.setCouponEnabled(false);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                }));
    }

    public void loadArticleInfo() {
        getView().processingDialog();
        // Only the dialog is closed when this finishes. Article loading never touches
        // pendingRequests or refreshCompleted.
        addSubscription(ParentsApi.getArticleInfo(new ArticleInfoParams.Builder()
                .build()).subscribe(new ApiSubscriber<ArticleInfoResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }

            @Override
            public void onSuccess(ArticleInfoResponse response) {
                getView().provideArticleInfo(response.result);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadHomeMessages() {
        addSubscription(ParentsApi.getHomeMessages(new HomeMessageParams.Builder()
                .parentId(UserSession.getParentId())
                .build()).subscribe(new ApiSubscriber<HomeMessageResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // The counter is decremented before the test. Starting from 2, the first finish
                // leaves 1 and does nothing; the second reaches 0 and signals completion.
                if (--pendingRequests <= 0) getView().refreshCompleted();
            }

            @Override
            public void onSuccess(HomeMessageResponse response) {
                getView().displayMessage(response.result);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadStudentLessons() {
        // Messages and lessons are fetched for the parent id in the current UserSession. The
        // lesson request sends an empty student id.
        addSubscription(ParentsApi.getStudentLessonList(new StudentLessonListParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId("")
                .build()).subscribe(new ApiSubscriber<StudentLessonResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Counts down the same shared counter as the message, discount, teacher and campus
                // loads.
                if (--pendingRequests <= 0) getView().refreshCompleted();
            }

            @Override
            public void onSuccess(StudentLessonResponse response) {
                getView().displayStudentLesson(response.result);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadTeacherInfo() {
        getView().processingDialog();
        addSubscription(ParentsApi.findTeacher(new FindTeacherParams.Builder()
                .parent_id(UserSession.getParentId())
                .build()).subscribe(new ApiSubscriber<TeacherInfoResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }

            @Override
            public void onSuccess(TeacherInfoResponse response) {
                getView().provideTeacherInfo(response.result.data);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadDiscountGoods() {
        // Discount goods are scoped to the current city id and to the latitude and longitude kept
        // in CityNameFormatter.
        addSubscription(ParentsApi.getDiscountHotRecommendGoods(new DiscountHotRecommendGoodsParams.Builder()
                .cityId(CityNameFormatter.getCityId("115"))
                .lat(CityNameFormatter.getLatitude())
                .lng(CityNameFormatter.getLongitude())
                .build()).subscribe(new ApiSubscriber<DiscountHotRecommendGoodsResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Shares the pendingRequests countdown with the other list loads.
                if (--pendingRequests <= 0) getView().refreshCompleted();
            }

            @Override
            public void onSuccess(DiscountHotRecommendGoodsResponse response) {
                getView().displayGrabDiscount(response.result);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadExcellentTeachers() {
        // Teachers are requested as page 1 with a page size of 100 for the current city.
        addSubscription(ParentsApi.getExcellentTeachers(new ExcellentTeacherListParams.Builder()
                .cityId(CityNameFormatter.getCityId("115"))
                .curr_page("1")
                .page_size("100")
                .build()).subscribe(new ApiSubscriber<ExcellentTeacherResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (--pendingRequests <= 0) getView().refreshCompleted();
            }

            @Override
            public void onSuccess(ExcellentTeacherResponse response) {
                getView().displayExcellentTeacher(response);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {
                // On error the view receives null instead of a response. onFailure leaves the
                // section as it was.
                getView().displayExcellentTeacher(null);
            }
        }));
    }

    public void loadHotCampus() {
        // Campuses use the same city, page 1 and page size 100 as the teacher list.
        addSubscription(ParentsApi.getHotCampuses(new HotCampusParams.Builder()
                .cityId(CityNameFormatter.getCityId("115"))
                .curr_page("1")
                .page_size("100")
                .build()).subscribe(new ApiSubscriber<HotCampusResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (--pendingRequests <= 0) getView().refreshCompleted();
            }

            @Override
            public void onSuccess(HotCampusResponse response) {
                getView().displayHotCampus(response);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {
                // As with teachers, an error hands null to the view.
                getView().displayHotCampus(null);
            }
        }));
    }

    /**
     * There is no onFinish override here, so loading images never touches the dialog, the counter
     * or refreshCompleted.
     */
    public void loadHomeImages() {
        addSubscription(ParentsApi.getHomeImages(new HomeImgParams.Builder()
                .build()).subscribe(new ApiSubscriber<HomePageImgResponse>() {
            @Override
            public void onSuccess(HomePageImgResponse response) {
                //描述
                if (response.result != null) getView().fillSlogan(response.result.slogan);
                //banner轮播
                if (response.result == null || response.result.banner == null)
                    getView().fillBanner(null, 750, 410);
                else getView().fillBanner(response.result.banner, response.result.img_width, response.result.img_height);
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure and error handling is left entirely to ApiSubscriber's defaults.
                super.onFailure(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }));
    }

    public void refreshIfReady(boolean refreshGoods, boolean refreshStudent, boolean refreshArticle) {
        // Nothing is loaded until both a city name and a city id are available; otherwise the call
        // returns without any request.
        if (isCityAndCodeSet()) {
            loadAll(refreshGoods, refreshStudent, refreshArticle);
        }
    }

    private boolean isCityAndCodeSet() {
        // The city name and id are each read with the DEFAULT city type's values passed in. An
        // empty result for either blocks loading.
        return !TextUtils.isEmpty(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()))
                && !TextUtils.isEmpty(CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getId()));
    }

    private void loadAll(boolean refreshDiscount, boolean refreshStudent, boolean refreshArticle) {
        // Categories go first, then the dialog, config, function list and images. The goods,
        // student and article loads follow only when their flags are set.
        loadCategories();
        getView().processingDialog();
        loadAppConfig();
        loadFunctionList();
        loadHomeImages();
        if (refreshDiscount) {
            loadDiscountGoods();
        }
        if (refreshStudent) {
            loadStudentData();
        }
        if (refreshArticle) {
            loadArticleInfo();
        }
    }

    private void loadStudentData() {
        // For a logged-in user, two requests start, each counting down pendingRequests when done.
        // When logged out, the template view is hidden and completion is signalled at once.
        if (UserSession.isLoggedIn()) {
            loadHomeMessages();
            loadStudentLessons();
        } else {
            getView().hideTempleteView();
            getView().refreshCompleted();
        }
    }

    public void loadCategories() {
        categoryUpdated = false;
        // Sends the stored update time. When the response's is_update is "1", its update_time is
        // saved and sent on the next call.
        String updateTime = CityNameFormatter.getCategoryUpdateTime();
        addSubscription(ParentsApi.getCategories(new CategoryParams.Builder().updateTime(updateTime).build()).subscribe(new ApiSubscriber<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                // Comparing from the literal keeps a null is_update from throwing; null counts as
                // no update.
                if ("1".equals(response.result.is_update)) {
                    categoryUpdated = true;
                    CityNameFormatter.saveCategoryUpdateTime(response.result.update_time);
                }
            }
        }));
    }

    public void refreshIfCityChanged(boolean refreshDiscount, boolean refreshPersonal) {
        // Reloads only on a change of city id. On the first call cachedCity is null, so equals is
        // false and loading runs; a second call with the same id does nothing.
        if (!CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getId()).equals(cachedCity)) {
            // The new id is cached before loading, so repeated calls for the same city issue no
            // further requests.
            cachedCity = CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getId());
            if (refreshDiscount) loadDiscountGoods();
            if (refreshPersonal) loadStudentData();
        }
    }

    public void reloadAll(boolean refreshGoods, boolean refreshStudent) {
        // Recording the city first means a following refreshIfCityChanged for the same city makes
        // no extra requests.
        cachedCity = CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getId());
        getView().processingDialog();
        loadHomeImages();
        loadAppConfig();
        loadFunctionList();
        if (refreshGoods) loadDiscountGoods();
        if (refreshStudent) loadStudentData();
        // Categories are requested again only if no update has been recorded since the last
        // loadCategories.
        if (!categoryUpdated) loadCategories();
    }

    public void reloadHomeData() {
        // The counter is reset for this round; only the category branch below raises it.
        pendingRequests = 0;
        loadHomeImages();
        loadAppConfig();
        loadFunctionList();

        if (!categoryUpdated) {
            // Counts the category request, which leaves the counter at 1, so the completion call
            // below is skipped for this round.
            pendingRequests++;
            loadCategories();
            LogUtils.AppLogLevel.LogWriter.log("HomePagePresenter", "Categories reloading...");
        }

        // With no category reload pending, completion is signalled immediately. The config and
        // function-list loads still signal it again from their own onFinish.
        if (pendingRequests == 0)
            getView().refreshCompleted();
    }
}
