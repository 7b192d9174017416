/*
 * Presenter for a home page template. It loads banner images, recommended lessons, app
 * configuration, home function modules and a three-level category tree from ParentsApi, and hands
 * each result to the attached HomePageTemFifthView. onViewAttached subscribes to RxBus: a home
 * refresh or a login success reruns reloadAll, and location status changes are forwarded to the
 * view. refresh loads only when a default city name and city id are already cached. Categories are
 * read first from the local cache and then from the server using the stored update time, and both
 * paths feed buildCategories. Every Rx subscription is registered through addSubscription.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.RecommendLessonResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.api.result.Level0Item;
import com.renteto.parents.x.api.result.Level1Item;
import com.renteto.parents.x.api.result.Level2Item;
import com.renteto.parents.x.bus.events.HomeRefreshEvent;
import com.renteto.parents.x.bus.events.LocationStatusEvent;
import com.renteto.parents.x.bus.events.LoginSuccessEvent;
import com.renteto.parents.x.bus.events.RedDotEvent;
import com.renteto.parents.x.ui.homepage.view.HomePageTemFifthView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.RegionRepository;
import com.renteto.parents.utils.CityType;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTemFifthPresenter extends BasePresenter<HomePageTemFifthView> {

    /**
     * Read only by reloadAll, which also refetches categories while it is false; it starts false
     * and this class never assigns it.
     */
    private boolean categoriesLoaded = false;
    /**
     * Lowered by every finished recommended-lesson request, and the view's refresh indicator ends
     * once it is zero or below. Starting at 0, the first finish takes it to -1, which still passes
     * that check.
     */
    private int pendingRequests = 0;
    /**
     * Holds the default city id that reloadAll reads from CityNameFormatter on each run.
     */
    private String areaCode;

    /**
     * Registers four RxBus listeners. Each handler checks isViewAttached before calling getView(),
     * so an event that arrives while no view is attached does nothing.
     */
    @Override
    protected void onViewAttached() {
        //监听红点
        addSubscription(RxBus.observe(RedDotEvent.class).subscribe(new Action1<RedDotEvent>() {
            @Override
            public void call(RedDotEvent event) {
                // Only events whose host equals this view's host pass; equals is called on
                // event.host, so that field must be non-null.
                if(isViewAttached()&&event.host.equals(getView().host())){
                    switch (event.code) {
                        case "3":
                        case "6":
                        default:
                            break;
                    }
                }
            }
        }));

        //监听首页刷新
        addSubscription(RxBus.observe(HomeRefreshEvent.class).subscribe(new ActionSubscriber<HomeRefreshEvent>() {
            @Override
            public void onNext(HomeRefreshEvent homeRefreshEvent) {
                if (isViewAttached()) {
                    // A home refresh goes through reloadAll, so it skips the cached-location check
                    // that refresh applies.
                    onRefreshRequested();
                }
            }
        }));

        addSubscription(RxBus.observe(LocationStatusEvent.class).subscribe(new Action1<LocationStatusEvent>() {
            @Override
            public void call(LocationStatusEvent event) {
                if (isViewAttached()) {
                    getView().switchLocationStatus(event.status);
                }
            }
        }));

        addSubscription(RxBus.observe(LoginSuccessEvent.class).subscribe(new Action1<LoginSuccessEvent>() {
            @Override
            public void call(LoginSuccessEvent event) {
                if (isViewAttached()) {
                    // Reloading after login makes loadRecommendLessons read the parent id of the
                    // user who just logged in.
                    reloadAll();
                }
            }
        }));
    }

    /**
     * 请求轮播图
     */
    public void loadBanner() {
        getView().processingDialog();
        addSubscription(ParentsApi.getHomeImages(new HomeImgParams.Builder().build()).subscribe(new ApiSubscriber<HomePageImgResponse>(){

            @Override
            public void onSuccess(HomePageImgResponse homePageImgResponse) {
                // A null banner list falls back to the view's default banner; an empty but
                // non-null list still goes to fillBanner.
                if(homePageImgResponse.result.banner==null){
                    getView().displayDefaultBanner();
                }
                else{
                    getView().fillBanner(homePageImgResponse.result.banner);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure and error fall through to ApiSubscriber's own handling, and no view call
                // is made here.
                super.onFailure(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }));
    }


    /**
     * Does nothing unless a default city is cached, as checked by isLocationCached.
     */
    public void refresh(){
        if(isLocationCached()){
            loadAll();
        }
    }

    private boolean isLocationCached(){
        // Both the formatted default city name and the default city id must be non-empty.
        // TextUtils.isEmpty counts null as empty, so a missing value and "" are treated alike.
        return !TextUtils.isEmpty(CityNameFormatter.format(CityType.DEFAULT.cityName()))
                && !TextUtils.isEmpty(CityNameFormatter.getCityId(CityType.DEFAULT.cityId()));
    }

    private void loadAll(){
        // Cached categories are rendered first, and then the server is asked for changes since the
        // stored update time, so a tree can show before the network answers. The locating step and
        // recommended lessons follow.
        loadCachedCategories();
        fetchCategoryUpdates();
        getView().processingDialog();
        getView().startLocating();
        loadRecommendLessons();
    }

    public void loadRecommendLessons() {
        // Anonymous users send an empty parent id; for a logged-in user, the id from UserSession
        // replaces it.
        String parentId = "";
        if (UserSession.isLoggedIn()) {
            parentId = UserSession.getParentId();
        }
        // The city id comes from getCityId with the literal "115", not CityType.DEFAULT.cityId()
        // as in isLocationCached, and is sent with the stored latitude and longitude.
        addSubscription(ParentsApi.getRecommendLessons(new RecommendGoodsParams.Builder().cityId(CityNameFormatter.getCityId("115")).lat(CityNameFormatter.getLatitude()).lng(CityNameFormatter.getLongitude()).parentId(parentId).build()).subscribe(new ApiSubscriber<RecommendLessonResponse>() {


            @Override
            public void onFinish() {
                super.onFinish();
                // Lowers the shared counter after super.onFinish. The check uses <= 0, so
                // refreshCompleted still runs after the counter has gone negative.
                pendingRequests--;
                if (pendingRequests <= 0) {
                    getView().refreshCompleted();
                }
            }

            @Override
            public void onSuccess(RecommendLessonResponse recommendLessonResponse) {
                // The response's result is passed to the view unchanged.
                getView().displayRecommed(recommendLessonResponse.result);
            }

            // Failures and errors are swallowed without calling super, so ApiSubscriber's default
            // handling does not run for this request.
            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }
        }));
    }

    public void reloadAll() {
        // Requests lessons, app config and home functions in parallel, and also categories while
        // categoriesLoaded is false. Unlike loadAll, it neither reads the category cache nor
        // checks for a cached location.
        getView().processingDialog();
        // Takes a fresh snapshot of the default city id on every reload.
        areaCode = CityNameFormatter.getCityId(CityType.DEFAULT.cityId());
        getView().processingDialog();
        loadRecommendLessons();
        loadAppConfig();
        loadHomeFunctions();
        if (!categoriesLoaded) {
            fetchCategoryUpdates();
        }
    }

    public void onRefreshRequested() {
        reloadAll();
    }

    public void  loadCachedCategories() {
        // The cache is read only when a category update time is stored; in this class that time is
        // saved only right after a server tree has been built.
        if (!TextUtils.isEmpty(CityNameFormatter.getCategoryUpdateTime())) {
            addSubscription(RegionRepository.getCachedCategories().subscribe(new ApiSubscriber<CategoryResponse>() {
                @Override
                public void onSuccess(CategoryResponse categoryResponse) {
                    buildCategories(categoryResponse);
                }
            }));
        }
    }
    
    public void fetchCategoryUpdates() {
        // The stored update time goes to the server, which answers with is_update. When the time
        // is null or empty there is no cached tree to show, so the dialog is raised while waiting.
        String localDate = CityNameFormatter.getCategoryUpdateTime();
        if (TextUtils.isEmpty(localDate)) {
            getView().processingDialog();
        }
        addSubscription(ParentsApi.getCategories(new CategoryParams.Builder().updateTime(localDate).build()).subscribe(new ApiSubscriber<CategoryResponse>() {
            
            @Override
            public void onSuccess(CategoryResponse response) {
                String isUpdate = response.result.is_update;
                // Only is_update "1" rebuilds the tree and stores the new update_time; any other
                // value, or null, keeps what is on screen. The time is saved after
                // buildCategories, so if building throws, the old time stays and the next fetch
                // asks again.
                if ("1".equals(isUpdate)) {
                    buildCategories(response);
                    CityNameFormatter.saveCategoryUpdateTime(response.result.update_time);
                }
            }
        }));
        
    }

    /**
     * 更新导航栏内容
     */
    private void buildCategories(CategoryResponse response) {
        // Builds a three-level tree for the view. Example: a level-0 category with two children,
        // the first holding three children, becomes Level0Item(name, "2", id) containing
        // Level1Item(name, "3", id) with three Level2Items, followed by Level1Item(name, "0", id).
        ArrayList<c_2> category = new ArrayList<>();
        CategoryResponse.Result result = response.result;
        // A null result, or a null or empty level-0 list, returns without calling fillCategories,
        // so the view keeps its previous tree.
        if (result != null) {
            List<CategoryResponse.Result.Level0Category> categories = result.category;
            //0级别的目录
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories = categories.get(i).child;
                    boolean isLevel1 = false;
                    if(level1Categories!=null&&level1Categories.size()>0){
                        isLevel1 = true;
                    }
                    // The count is the child list size as a string, or "0" when the list is null
                    // or empty; such a node gets no Level1Item children.
                    Level0Item level0Item = new Level0Item(categories.get(i).getName(), isLevel1?(level1Categories.size()+""):"0",categories.get(i).getId());
                    //1级目录
                    if(isLevel1){
                        for (int j = 0; j < level1Categories.size(); j++) {
                            List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories = level1Categories.get(j).child;
                            boolean isLevel2 = false;
                            if(level2Categories!=null&&level2Categories.size()>0){
                                isLevel2 = true;
                            }
                            Level1Item level1Item = new Level1Item(level1Categories.get(j).getName(), isLevel2?(level2Categories.size()+""):"0",level1Categories.get(j).getId());
                            //2级目录
                            if(isLevel2){
                                for (int k = 0; k < level2Categories.size(); k++) {
                                    // Level-2 nodes carry only the name, with no count and no id.
                                    Level2Item level2Item = new Level2Item(level2Categories.get(k).getName());
                                    level1Item.addChild(level2Item);
                                }
                            }
                            level0Item.addChild(level1Item);
                        }
                    }
                    category.add(level0Item);
                }
                // The whole tree reaches the view in one call, after every level-0 node is built.
                getView().fillCategories(category);
            }
        }
    }
    
    public void loadAppConfig() {
        getView().processingDialog();
        // The flag is "1" for an allied school and an empty string otherwise; the merchant id
        // comes from AppHomeConfigUtils.
        String alliedSchool = AppHomeConfigUtils.isAlliedSchool()?"1":"";
        addSubscription(ParentsApi.getAppConfig(new AppConfigParams.Builder().isAlliedSchool(alliedSchool).buildWithMerchantId(AppHomeConfigUtils.getMerchantId())).subscribe(new ApiSubscriber<AppConfigResponse>() {
            
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }

            @Override
            public void onSuccess(AppConfigResponse appConfigResponse) {
                // The config is stored in AppConfigHelper and the invoice type in
                // CityNameFormatter before the view is refreshed, so view code reading those
                // helpers sees the new values.
                AppConfigHelper.setAppConfig(appConfigResponse);
                CityNameFormatter.setInvoiceType(appConfigResponse.result.invoice_type);
                AppConfigResponse.ResultBean.TemplateBean.HomeBean home = appConfigResponse.result.template.home;
                getView().refreshAppConfig(false,false,false);
            }

            @Override
            public void onFailure(String code, String message) {
                
            }

            @Override
            public void onError(String message) {
                
            }
        }));
    }

    public void loadHomeFunctions() {
        getView().processingDialog();
        // Asks for home page config type "1" for the current merchant.
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder().type("1").buildWithMerchantId(AppHomeConfigUtils.getMerchantId())).subscribe(new ApiSubscriber<FunctionSetResponse>(){
            @Override
            public void onFinish() {
                super.onFinish();
                // This onFinish both dismisses the dialog and ends the refresh indicator.
                getView().dismissProcessingDialog();
                getView().refreshCompleted();
            }

            @Override
            public void onSuccess(FunctionSetResponse functionSetResponse) {
                // The view gets the full function list before the scan below.
                getView().provideFunctionInfo(functionSetResponse.result.data);
                //优惠券功能
                boolean haveCoupnFlag = false;
                List<FunctionSetResponse.ResultBean.PageFunction> datas = functionSetResponse.result.data;
                // Stops at the first entry whose module_num is 37; the loop dereferences data, so
                // it must be non-null.
                for (FunctionSetResponse.ResultBean.PageFunction data : datas) {
                    if (37==data.module_num) {
                        haveCoupnFlag = true;
                        break;
                    }
                }
                // A match stores the coupon flag as true. With no match, mainNoCoupon is called
                // and the stored flag is left unchanged, unlike loadCouponFlag, which writes
                // false.
                if(haveCoupnFlag){
                    CityNameFormatter.setCouponEnabled(true);
                }
                else{
                    getView().mainNoCoupon();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    public void loadCouponFlag() {
        // Runs the same module_num 37 scan on config type "2", with no dialog and no view calls.
        // It stores the flag either way, so a response without that entry turns the coupon flag
        // off.
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder().type("2").buildWithMerchantId(AppHomeConfigUtils.getMerchantId())).subscribe(new ApiSubscriber<FunctionSetResponse>(){
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(FunctionSetResponse functionSetResponse) {
                boolean haveCoupnFlag = false;
                List<FunctionSetResponse.ResultBean.PageFunction> datas = functionSetResponse.result.data;
                for (FunctionSetResponse.ResultBean.PageFunction data : datas) {
                    if (37==data.module_num) {
                        haveCoupnFlag = true;
                        break;
                    }
                }
                if(haveCoupnFlag){
                    CityNameFormatter.setCouponEnabled(true);
                }
                else{
                    CityNameFormatter.setCouponEnabled(false);
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }
        }));
    }
}
