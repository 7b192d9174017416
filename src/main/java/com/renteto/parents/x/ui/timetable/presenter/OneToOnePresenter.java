/*
 * Drives a one-to-one course screen. It loads the course details, lets the user pick a price tier
 * or type a custom number of class hours, and submits the order. The view hands the tier list back
 * through setPriceSubs. calculatePrice and selectPriceSub both report a unit price and an hour
 * count and pass the chosen tier's student number and id to setChosenPriceSub. calculatePrice does
 * nothing until setPriceSubs has been called.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.OtoGoodsDetailsParams;
import com.renteto.parents.api.params.OtoSubmitListParams;
import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.x.ui.timetable.view.OneToOneDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

import rx.Subscription;

public class OneToOnePresenter extends BasePresenter<OneToOneDetailsView> {


    /**
     * Tiers whose start_class_hour and end_class_hour bounds are strings; null until setPriceSubs
     * is called.
     */
    List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSubs;

    /**
     * 一对一课详情
     */
    public void loadOneToOneDetails(String otoId) {
        getView().processingDialog();
        Subscription loadOneToOneDetails = ParentsApi
                .getOtoGoodsDetails(new OtoGoodsDetailsParams.Builder()
                        .otoId(otoId)
                        .parentId(UserSession.getParentId())
                        .build())
                .subscribe(new ApiSubscriber<OtoGoodsDetailsResponse>() {
                    @Override
                    public void onSuccess(OtoGoodsDetailsResponse otoGoodsDetailsResponse) {
                        getView().showDetails(otoGoodsDetailsResponse.result);
                        getView().showShouKeModel(otoGoodsDetailsResponse.result.price_system);
                    }

                    // The empty override stops the base failure handling, so nothing reaches the
                    // view for this form of failure.
                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    // The error form that carries a response body shows the error code in the
                    // view.
                    @Override
                    public void onServerError(String code, OtoGoodsDetailsResponse t) {
                        super.onServerError(code, t);
                        getView().showCodeError(code);
                    }
                });
        addSubscription(loadOneToOneDetails);
    }

    public void setPriceSubs(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSubs) {
        this.priceSubs = priceSubs;
        getView().showKeShi(priceSubs);
    }

    /**
     * 课时计算
     */
    public void calculatePrice(int classTime) {
        // A tier bound that is not an integer ends the whole calculation in the catch below, and
        // the view is not updated.
        try {
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub min = null;
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub max = null;
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub matchedSub = null;
            //求最大，最小课时
            if (priceSubs != null) {
                // When several tiers contain classTime, the last one in the list wins.
                for (OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub sub : priceSubs) {
                    int tmpEnd = Integer.parseInt(sub.end_class_hour);
                    int tmpStart = Integer.parseInt(sub.start_class_hour);
                    if (classTime >= tmpStart && classTime <= tmpEnd) {
                        matchedSub = sub;
                    }
                    if (max == null) {
                        max = sub;
                    }
                    if (min == null) {
                        min = sub;
                    }
                    // max moves to a tier that starts after the current max ends, and min to one
                    // that ends before the current min starts. For tiers 1-10, 11-20 and 21-30 in
                    // that order, max ends as 21-30 and min stays 1-10.
                    max = tmpStart > Integer.parseInt(max.end_class_hour) ? sub : max;
                    min = tmpEnd < Integer.parseInt(min.start_class_hour) ? sub : min;
                }
                // A classTime outside the tiers falls back to an end tier: with the tiers above,
                // 35 uses 21-30 and 0 uses 1-10. A value in a gap, such as 12 with tiers 1-10 and
                // 15-20, matches nothing and the view is left unchanged. min is non-null whenever
                // max is, since both are set on the first tier.
                if (matchedSub == null && max != null) {
                    if (classTime > Integer.parseInt(max.end_class_hour)) {//大于最大课时
                        matchedSub = max;
                    } else if (classTime < Integer.parseInt(min.start_class_hour)) {//小于最小课时
                        matchedSub = min;
                    }
                }
                if (matchedSub != null) {
                    // The typed hour count is shown, not the tier's bounds.
                    getView().showCalculate(matchedSub.unit_price, String.valueOf(classTime));
                    getView().setChosenPriceSub(matchedSub.student_num, matchedSub.id);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除定制化选择的课时价格
     */
    public void clearCustomization() {
        getView().clearDIY();
    }

    /**
     * 提交订单
     *
     * @param otoId        一对一课程Id
     * @param otoSonId     一对一子项Id
     * @param teachingMode 模式类别
     * @param classHour    课时
     * @param money        金额
     */
    public void submitOrder(String otoId, String otoSonId, String teachingMode, String classHour, String money) {
        // All order fields are passed as the strings given, and the parent id comes from the
        // session.
        getView().processingDialog();
        Subscription submitOrder = ParentsApi
                .getOtoSubmitList(new OtoSubmitListParams.Builder()
                        .parentId(UserSession.getParentId())
                        .otoId(otoId)
                        .otoSonId(otoSonId)
                        .teachingMode(teachingMode)
                        .classHour(classHour)
                        .money(money)
                        .build())
                .subscribe(new ApiSubscriber<OtoSubmitResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(OtoSubmitResponse otoSubmitResponse) {
                        getView().showSubmitOrder(otoSubmitResponse.result);
                    }
                });
        addSubscription(submitOrder);
    }

    public void selectPriceSub(OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub sub) {
        // A tier picked directly shows its end_class_hour as the hour count, so picking 11-20
        // shows 20 hours at that tier's unit price.
        getView().showCalculate(sub.unit_price, sub.end_class_hour);
        getView().setChosenPriceSub(sub.student_num, sub.id);
    }
}
