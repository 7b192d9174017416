/*
 * Presenter for another home page template. It loads notices, banner images, app configuration,
 * home function modules, a coupon flag and a three-level category tree from ParentsApi, and hands
 * the results to HomePageTemFourthView. onViewAttached subscribes to RxBus: red-dot codes "3" and
 * "6" call the badge methods, a home refresh runs refreshCategories, login runs reloadCategories,
 * location status is forwarded, and a template switch clears notifications. refreshCategories
 * raises the pendingRequests counter before a fetch, so that the fetch's onFinish can end the
 * refresh indicator. refresh loads only when a default city is cached, and it shows cached
 * categories before asking the server for updates.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeNoticeResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils.AppLogLevel.LogWriter;
import com.renteto.parents.x.api.result.Level0Item;
import com.renteto.parents.x.api.result.Level1Item;
import com.renteto.parents.x.api.result.Level2Item;
import com.renteto.parents.x.bus.events.HomeRefreshEvent;
import com.renteto.parents.x.bus.events.LocationStatusEvent;
import com.renteto.parents.x.bus.events.LoginSuccessEvent;
import com.renteto.parents.x.bus.events.RedDotEvent;
import com.renteto.parents.x.bus.events.TemplateSwitchEvent;
import com.renteto.parents.x.ui.homepage.view.HomePageTemFourthView;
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

public class HomePageTemFourthPresenter extends BasePresenter<HomePageTemFourthView> {


    /**
     * Checked by reloadCategories and refreshCategories, which refetch categories while it is
     * false; it starts false and this class never assigns it.
     */
    private boolean categoriesLoaded=false;
    /**
     * Reset and raised inside refreshCategories, lowered when a category fetch finishes.
     */
    private int pendingRequests = 0;

    /**
     * Registers five RxBus listeners. Each handler checks isViewAttached first, so an event
     * arriving while no view is attached does nothing.
     */
    @Override
    protected void onViewAttached() {
        //监听红点
        addSubscription(RxBus.observe(RedDotEvent.class).subscribe(new Action1<RedDotEvent>() {
            @Override
            public void call(RedDotEvent event) {
                // Only events whose host equals this view's host pass; event.host must be non-null
                // because equals is called on it.
                if(isViewAttached()&&event.host.equals(getView().host())){
                    switch (event.code) {
                        // Code "3" calls showEvaluateRed and "6" calls showNewWorkRed, both with
                        // true; other codes are ignored, and nothing here turns a badge off.
                        case "3":
                            getView().showEvaluateRed(true);
                            break;
                        case "6":
                            getView().showNewWorkRed(true);
                            break;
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
                if(isViewAttached()){
                    // A home refresh here reruns only the category step, and refreshCategories
                    // ends the refresh indicator itself.
                    refreshCategories();
                }
            }
        }));

        addSubscription(RxBus.observe(LocationStatusEvent.class).subscribe(new Action1<LocationStatusEvent>() {
            @Override
            public void call(LocationStatusEvent event) {
                if(isViewAttached()){
                    getView().switchLocationStatus(event.status);
                }
            }
        }));

        addSubscription(RxBus.observe(LoginSuccessEvent.class).subscribe(new Action1<LoginSuccessEvent>() {
            @Override
            public void call(LoginSuccessEvent event) {
                if(isViewAttached()){
                    // Login reruns the category fetch only, without touching pendingRequests.
                    reloadCategories();
                }
            }
        }));

        //清除通知提示
        addSubscription(RxBus.observe(TemplateSwitchEvent.class).subscribe(new Action1<TemplateSwitchEvent>() {
            @Override
            public void call(TemplateSwitchEvent event) {
                if(isViewAttached()){
                    getView().claerNotify();
                }
            }
        }));
    }


    /**
     * 请求通知数量
     */
    public void loadNotice() {
        // Requests the notice count for the parent id held by UserSession.
        addSubscription(ParentsApi.getHomeNotices(new HomeNoticeParams.Builder().parentId(UserSession.getParentId()).build()).subscribe(new ApiSubscriber<HomeNoticeResponse>() {


            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(HomeNoticeResponse homeNoticeResponse) {
                if (homeNoticeResponse != null) {
                    // Only a positive audition count calls showNotice(true). Zero leaves the view
                    // unchanged, and clearing happens on TemplateSwitchEvent instead.
                    int notices = homeNoticeResponse.result.audition;
                    if(notices>0)getView().showNotice(true);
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

    /**
     * 请求轮播图
     */
    public void loadBanner() {
        getView().processingDialog();
        addSubscription(ParentsApi.getHomeImages(new HomeImgParams.Builder().build()).subscribe(new ApiSubscriber<HomePageImgResponse>(){

            @Override
            public void onSuccess(HomePageImgResponse homePageImgResponse) {
                // A null banner list shows the default banner; any non-null list, even an empty
                // one, goes to fillBanner.
                if(homePageImgResponse.result.banner==null){
                    getView().displayDefaultBanner();
                }
                else{
                    getView().fillBanner(homePageImgResponse.result.banner);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure and error use ApiSubscriber's default handling.
                super.onFailure(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }));
    }

    public void loadAppConfig() {
        getView().processingDialog();
        // Sends "1" for an allied school and an empty string otherwise, with the merchant id from
        // AppHomeConfigUtils.
        String alliedSchool = AppHomeConfigUtils.isAlliedSchool()?"1":"";
        addSubscription(ParentsApi.getAppConfig(new AppConfigParams.Builder().isAlliedSchool(alliedSchool).buildWithMerchantId(AppHomeConfigUtils.getMerchantId())).subscribe(new ApiSubscriber<AppConfigResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }

            @Override
            public void onSuccess(AppConfigResponse appConfigResponse) {
                // The config and invoice type are stored in the global helpers before the view
                // refresh, so the view reads current values.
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
                // Dismisses the dialog and ends the refresh indicator in one place.
                getView().dismissProcessingDialog();
                getView().refreshCompleted();
            }

            @Override
            public void onSuccess(FunctionSetResponse functionSetResponse) {
                getView().provideFunctionInfo(functionSetResponse.result.data);
                //优惠券功能
                boolean haveCoupnFlag = false;
                List<FunctionSetResponse.ResultBean.PageFunction> datas = functionSetResponse.result.data;
                // Stops at the first entry whose module_num is 37; data must be non-null for the
                // loop.
                for (FunctionSetResponse.ResultBean.PageFunction data : datas) {
                    if (37==data.module_num) {
                        haveCoupnFlag = true;
                        break;
                    }
                }
                // A match sets the coupon flag to true. Without one, mainNoCoupon is called and
                // the stored flag keeps its earlier value.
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
        // Unlike the type "1" request, this type "2" request raises its own dialog and dismisses
        // it in onFinish.
        getView().processingDialog();
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder().type("2").buildWithMerchantId(AppHomeConfigUtils.getMerchantId())).subscribe(new ApiSubscriber<FunctionSetResponse>(){
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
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
                // The flag is written both ways, so a response without module_num 37 turns the
                // coupon flag off.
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

    public void refresh(){
        // Does nothing unless a default city name and id are cached.
        if(isLocationCached()){
            loadAll();
        }
    }

    private boolean isLocationCached(){
        // TextUtils.isEmpty treats null and "" alike, so either one counts as not cached.
        return !TextUtils.isEmpty(CityNameFormatter.format(CityType.DEFAULT.cityName()))
                && !TextUtils.isEmpty(CityNameFormatter.getCityId(CityType.DEFAULT.cityId()));
    }

    private void loadAll(){
        // Loads cached categories first, then runs the server check, then starts locating. No
        // counter is raised here, so the fetch's onFinish leaves pendingRequests at 0.
        loadCachedCategories();
        fetchCategoryUpdates();
        getView().processingDialog();
        getView().startLocating();
    }

    /**
     * 重新加载导航栏
     */
    public void reloadCategories() {
        // Shows the dialog and refetches only while categoriesLoaded is false; pendingRequests is
        // left as it is.
        getView().processingDialog();
        if(!categoriesLoaded){
            fetchCategoryUpdates();
        }
    }

    public void  refreshCategories() {
        // The counter is reset before counting. Example: with categoriesLoaded false it becomes 1
        // for the single fetch, and that fetch's onFinish lowers it to 0 and calls
        // refreshCompleted.
        pendingRequests = 0;
        if(!categoriesLoaded){
            ++pendingRequests;
            fetchCategoryUpdates();
            LogWriter.log("HomePageTemFourthPresenter","Categories reloading...");
        }
        // With categoriesLoaded true nothing is fetched, the counter stays 0, and the refresh
        // indicator ends at once.
        if(pendingRequests==0){
            getView().refreshCompleted();
        }
    }

    public void  loadCachedCategories() {
        // The cache is read only when an update time is stored, which this class saves right after
        // building a server tree.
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
        String localDate = CityNameFormatter.getCategoryUpdateTime();
        // With no stored update time there is no cached tree to show, so the dialog covers the
        // wait; the null or empty time is still sent.
        if (TextUtils.isEmpty(localDate)) {
            getView().processingDialog();
        }
        addSubscription(ParentsApi.getCategories(new CategoryParams.Builder().updateTime(localDate).build()).subscribe(new ApiSubscriber<CategoryResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // The > 0 guard keeps fetches from loadAll or reloadCategories, which raise no
                // count, from pushing the counter negative. Only the decrement that reaches 0
                // calls refreshCompleted.
                if (pendingRequests > 0 && --pendingRequests == 0) {
                    getView().refreshCompleted();
                }
            }
            
            @Override
            public void onSuccess(CategoryResponse response) {
                String isUpdate = response.result.is_update;
                // Only is_update "1" rebuilds the tree and saves update_time; the save comes after
                // building, so a failed build keeps the old time.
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
        // Example: a level-0 category with one child that holds two children becomes
        // Level0Item(name, "1", id) containing Level1Item(name, "2", id) with two Level2Items; a
        // null or empty child list gives the count "0".
        ArrayList<c_2> category = new ArrayList<>();
        CategoryResponse.Result result = response.result;
        // A null result, or a null or empty level-0 list, skips fillCategories and keeps the
        // previous tree.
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
                // The finished tree goes to the view in a single call.
                getView().fillCategories(category);
            }
        }
    }
}
