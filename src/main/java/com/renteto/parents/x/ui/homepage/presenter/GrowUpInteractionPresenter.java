/*
 * Loads and shows the function entries and interaction actions of the grow-up section, and stores
 * app-wide settings from the server. loadFunctionList and checkCouponModule each request a
 * home-page config list, with type "1" and "2" respectively. They write the shared coupon flag in
 * CityNameFormatter when they find module 37. loadAppConfig saves the app config and copies its
 * invoice type into the same formatter. showInteractionActions makes no request: it builds a fixed
 * action list locally. Every request is registered through addSubscription. Because the flag and
 * invoice type are static, whichever response arrives last decides their value.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.homepage.view.GrowUpInteractionView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GrowUpInteractionPresenter extends BasePresenter<GrowUpInteractionView> {
    @Override
    protected void onViewAttached() {
        // While the view is attached, the presenter listens on the bus for RefreshEvent, and the
        // subscription is kept with the presenter's others through addSubscription.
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
    }

    public void loadFunctionList() {
        //加载服务配置
        addSubscription(ParentsApi.getHomePageConfigV2(new HomePageConfigParams.Builder()
                .type("1")
                .buildWithMerchantId(ApiClientConfig.getMerchantId()))
                .subscribe(new ApiSubscriber<FunctionSetResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // The whole list reaches the view before the coupon scan, so it is shown
                        // whether or not a coupon module is present.
                        getView().displayCategory(response.result.data);
                        for (FunctionSetResponse.ResultBean.PageFunction function : response.result.data) {
                            // The first entry with module 37 turns coupons on and returns,
                            // skipping mainNoCoupon. With no match, mainNoCoupon is called and the
                            // coupon flag keeps whatever value it already had.
                            if (37 == function.module_num) {
                                //拥有优惠券模块
                                CityNameFormatter.setCouponEnabled(true);
                                return;
                            }
                        }
                        getView().mainNoCoupon();
                    }


                }));
    }

    public void checkCouponModule() {
        addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder()
                .type("2")
                .buildWithMerchantId(ApiClientConfig.getMerchantId()))
                .subscribe(new ApiSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // Unlike loadFunctionList, this scan sets the flag both ways. For modules
                        // [5, 37, 12] it stops at the second entry with the flag true; for [5, 12]
                        // the loop ends and the flag is set false.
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

    public void showInteractionActions() {
        // A new list is built on every call in a fixed display order. Each entry gets a label, an
        // icon, a module number and "1", and the whole list goes to the view in one call.
        List<FunctionSetResponse.ResultBean.PageFunction> mActions = new ArrayList<>();
        FunctionSetResponse.ResultBean.PageFunction timetable = new FunctionSetResponse.ResultBean.PageFunction("查课表", R.mipmap.growup_timetable, 6, "1");
        FunctionSetResponse.ResultBean.PageFunction leaveArrive = new FunctionSetResponse.ResultBean.PageFunction("到校离校", R.mipmap.growup_course_arrive, 7, "1");
        FunctionSetResponse.ResultBean.PageFunction comment = new FunctionSetResponse.ResultBean.PageFunction("看点评", R.mipmap.growup_comment, 94, "1");
        FunctionSetResponse.ResultBean.PageFunction ic_teacher = new FunctionSetResponse.ResultBean.PageFunction("找班主任", R.mipmap.growup_teacher, 95, "1");
        FunctionSetResponse.ResultBean.PageFunction circle = new FunctionSetResponse.ResultBean.PageFunction("看班级圈", R.mipmap.growup_circle, 18, "1");
        FunctionSetResponse.ResultBean.PageFunction notify = new FunctionSetResponse.ResultBean.PageFunction("校区公告", R.mipmap.growup_notify, 19, "1");
        mActions.add(timetable);
        mActions.add(leaveArrive);
        mActions.add(comment);
        mActions.add(ic_teacher);
        mActions.add(circle);
        mActions.add(notify);
        getView().displayInterActions(mActions);
    }

    public void loadAppConfig() {
        // Allied schools send "1"; all others send an empty string.
        String alliedSchool = AppHomeConfigUtils.isAlliedSchool() ? "1" : "";
        addSubscription(ParentsApi.getAppConfig(new AppConfigParams.Builder()
                .isAlliedSchool(alliedSchool)
                .build())
                .subscribe(new ApiSubscriber<AppConfigResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(AppConfigResponse response) {
                        //保存APP配置信息
                        AppConfigHelper.setAppConfig(response);
                        // The invoice type is copied out of the saved config so CityNameFormatter
                        // can serve it to other screens.
                        CityNameFormatter.setInvoiceType(response.result.invoice_type);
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
