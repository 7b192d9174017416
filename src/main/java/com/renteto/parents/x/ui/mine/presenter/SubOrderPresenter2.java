/*
 * Drives the order confirmation screen by issuing API requests and handing each result to
 * SubOrderView. While a view is attached, it also listens on RxBus for close events aimed at its
 * host and for signatures posted as SignatureEvent. The requests fetch the signature setting, the
 * parent's students, a priced sub-order preview, usable coupons and discounts, and also submit the
 * order. The preview and submit requests apply the chosen discount plan and the per-goods price
 * map in the same way, so both send the same pricing inputs. Every subscription goes through
 * addSubscription, and most requests show a processing dialog that onFinish dismisses.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.graphics.Bitmap;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.json.JsonUtils;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.GetDiscountsListParams;
import com.renteto.parents.api.params.GetOrderCouponListParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.SignatureConfigParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OrderCouponListResponse;
import com.renteto.parents.api.response.OrderDiscountListResponse;
import com.renteto.parents.api.response.SignatureConfigResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppColors.VerifyCodes;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.bus.event.ActivityCloseEvent;
import com.renteto.parents.x.bus.event.SignatureEvent;
import com.renteto.parents.x.ui.mine.view.SubOrderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SubOrderPresenter2 extends BasePresenter<SubOrderView> {

    /**
     * Both listeners check isViewAttached first, since bus events can arrive while no view is
     * attached.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Both bus subscriptions are registered through addSubscription, so they are held together
        // with the presenter's other requests.
        addSubscription(
                RxBus.observe(ActivityCloseEvent.class)
                        .subscribe(new Action1<ActivityCloseEvent>() {
                            @Override
                            public void call(ActivityCloseEvent event) {
                                //activity关闭事件
                                if (isViewAttached() && event.host.equals(getView().host())) {
                                    getView().visitActivity().finish();
                                }
                            }
                        })
        );
        addSubscription(
                RxBus.observe(SignatureEvent.class)
                        .subscribe(new Action1<SignatureEvent>() {
                            @Override
                            public void call(SignatureEvent signatureEvent) {
                                //签名回传
                                if (isViewAttached() && signatureEvent.signature != null) {
                                    getView().provideSignatrue(signatureEvent.signature);
                                }
                            }
                        })
        );
    }

    //获取签名配置
    public void loadSignatureConfig(String campus_id) {
        // The dialog opened here is closed only in onFinish.
        getView().processingDialog();
        addSubscription(ParentsApi.getSignatureConfig(
                new SignatureConfigParams.Builder()
                        .campus_id(campus_id)
                        .build())
                .subscribe(new ApiSubscriber<SignatureConfigResponse>() {
                    @Override
                    public void onSuccess(SignatureConfigResponse response) {
                        // An is_open_signatur value of 1 turns signing on and any other value
                        // turns it off; the flag is stored through CityNameFormatter and also
                        // passed to the view, so a value of 0 gives false in both places.
                        CityNameFormatter.setSignatureEnabled(1 == response.result.is_open_signatur);
                        getView().provideSignatureConfig(1 == response.result.is_open_signatur);
                    }

                    // onFailure and onError are overridden empty without calling super, so the
                    // base subscriber's handling is skipped and only onFinish dismisses the
                    // dialog.
                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }
                })
        );
    }

    //获取孩子列表
    public void loadStudents() {
        getView().processingDialog();
        // Requests the current parent's students with the defaultOnly filter.
        addSubscription(ParentsApi.getStudents(
                new StudentsParams.Builder()
                        .parentId(UserSession.getParentId())
                        .defaultOnly()
                        .build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse response) {
                        getView().fillChildren(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A business failure shows the error page after the base handling; the
                        // dialog is left to onFinish.
                        super.onFailure(code, msg);
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error also dismisses the dialog here, then shows the error
                        // page.
                        super.onError(msg);
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }
                })
        );
    }


    /**
     * 获取子订单列表
     *
     * @param sub_cart_ids   已经选择的课程id
     * @param parent_id      父ID
     * @param child_id       孩子ID
     * @param couponId       优惠券id列表
     * @param isCoupon       是否选择了优惠券
     * @param disCountBean   优惠选择的bean ,如果用户没有选择则为空
     * @param discountParams 包含的格式 {GoodId:Price(商品价格)}
     */
    public void loadSubOrderList(List<String> sub_cart_ids,
                                 String parent_id,
                                 String child_id,
                                 List<String> couponId,
                                 String isCoupon,
                                 OrderDiscountListResponse.DisCountBean disCountBean, HashMap<String, String> discountParams) {
        // The dialog shown here is dismissed in onFinish, whichever callback ran.
        getView().processingDialog();
        // The coupon, cart, parent and student fields are always sent; the discount and price
        // fields are added below only when present.
        GoodsOrderListParams.Builder params = new GoodsOrderListParams.Builder();
        params.couponId(couponId)
                .isCoupon(isCoupon)
                .shopping_cart_ids(sub_cart_ids)
                .parentId(parent_id)
                .studentId(child_id);
        // A null disCountBean means no discount plan was chosen, so plan_ladder_id, plan and
        // discount_gids stay unset.
        if (disCountBean != null) {
            params.plan_ladder_id(disCountBean.id);
            params.plan(disCountBean.plan);
            params.discount_gids(disCountBean.discount_gids);
        }
        // The goods-to-price map is serialized with JsonUtils.toJson into a single price string; a
        // null or empty map sends no price.
        if (discountParams != null && !discountParams.isEmpty()) {
            params.price(JsonUtils.toJson(discountParams));
        }
        addSubscription(ParentsApi.getGoodsOrderList(params.build())
                .subscribe(new ApiSubscriber<SubOrderListResponse>() {
                    @Override
                    public void onSuccess(SubOrderListResponse response) {
                        getView().refreshGoodsOrderList(response);
                    }

                    // onFailure is overridden empty, so the base handling for it is skipped.
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    // A server error that carries a response body is passed with its code to
                    // courseRepeat, so the view can react to that specific error.
                    @Override
                    public void onServerError(String code, SubOrderListResponse response) {
                        super.onServerError(code, response);
                        getView().courseRepeat(code, response);
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error replaces the screen with the error page.
                        super.onError(msg);
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }
                }));
    }

    /**
     * @param parent_id             父id
     * @param child_id              孩子id
     * @param childName             姓名
     * @param realMoney             实际支付金额
     * @param sub_cart_ids          购物车id列表
     * @param disCountBean          优惠金额bean学员专享价
     * @param discount_goods_params 格式为goodid : price
     */
    public void submitOrder(String parent_id,
                            String child_id, String childName, String realMoney,
                            List<String> sub_cart_ids,
                            String subType,
                            VerifyCodes verifyCode,
                            Bitmap bitmap,
                            String isCoupon,
                            List<String> couponIds,
                            OrderDiscountListResponse.DisCountBean disCountBean, HashMap<String, String> discount_goods_params) {
        getView().processingDialog();
        // A null bitmap is sent as an empty string, so an order without a signature still carries
        // the field; otherwise the image is Base64 encoded.
        String encodeBitmap = bitmap == null ? "" : BitmapBase64Utils.encodeBitmapToBase64(bitmap);
        AddOrderParams.Builder params = new AddOrderParams.Builder();
        // subType is sent as type; verifyCode only supplies orderSubmitType.
        params.parentId(parent_id)
                .studentId(child_id)
                .studentName(childName)
                .type(subType)
                .orderSubmitType(verifyCode.getValue())
                .isCoupon(isCoupon)
                .couponId(couponIds)
                .autograph_img_url(encodeBitmap)
                .realAmount(realMoney)
                .shopping_cart_ids(sub_cart_ids);
        // The discount and price fields follow the same rules as in loadSubOrderList.
        if (disCountBean != null) {
            params.plan_ladder_id(disCountBean.id);
            params.plan(disCountBean.plan);
            params.discount_gids(disCountBean.discount_gids);
        }
        if (discount_goods_params != null && !discount_goods_params.isEmpty()) {
            params.price(JsonUtils.toJson(discount_goods_params));
        }
        addSubscription(ParentsApi.addOrder(params.build())
                .subscribe(new ApiSubscriber<AddOrderResponse>() {
                    @Override
                    public void onSuccess(AddOrderResponse response) {
                        // A successful submission hands the whole response to the view.
                        getView().refreshAddOrderState(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    // A server error with a body is handed to addOrderErrorCode, and onFailure
                    // stays empty so its message is not shown twice. A transport error gets the
                    // default handling.
                    @Override
                    public void onServerError(String code, AddOrderResponse response) {
                        super.onServerError(code, response);
                        getView().addOrderErrorCode(code, response);
                    }

                    // Only the base handling runs for a transport error; the view gets no extra
                    // callback.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }
                }));
    }

    /**
     * 请求订单优惠券
     *
     * @param studentId   孩子Id
     * @param totalAmount 总金额
     * @param goodIds     商品列表
     */
    public void loadOrderCoupons(String studentId, List<String> totalAmount, List<String> goodIds) {
        // No processing dialog is shown here; only coupons marked usable ("1") are requested for
        // the current parent.
        addSubscription(
                ParentsApi.getOrderCouponList(
                        new GetOrderCouponListParams.Builder()
                                .studentId(studentId)
                                .parentId(UserSession.getParentId())
                                .usable("1")
                                .totalAmount(totalAmount)
                                .goodsIds(goodIds)
                                .build()
                ).subscribe(new ApiSubscriber<OrderCouponListResponse>() {

                    @Override
                    public void onSuccess(OrderCouponListResponse orderCouponListResponse) {
                        // A null or empty data list reports no coupons, with checked set to false.
                        if (orderCouponListResponse.result.data == null || orderCouponListResponse.result.data == null || orderCouponListResponse.result.data.size() <= 0) {
                            getView().fillOrderCoupon(null, false);
                        } else {
                            // A check_status of "1" preselects the first coupon: with three
                            // coupons, index 0 gets isChecked true and the view receives checked
                            // true. Any other status leaves isChecked as received.
                            boolean checked = "1".equals(orderCouponListResponse.result.check_status);
                            List<OrderCouponListResponse.ResultBean.DataBean> dataBeen = orderCouponListResponse.result.data;
                            if (checked) {
                                //需要反显
                                dataBeen.get(0).isChecked = true;
                            }
                            getView().fillOrderCoupon(dataBeen, checked);
                        }
                    }

                    // Only onError is overridden, so a transport error reports no coupons while
                    // onFailure keeps the base handling.
                    @Override
                    public void onError(String msg) {
                        getView().fillOrderCoupon(null, false);
                    }
                }));
    }

    /**
     * 请求优惠活动列表
     */
    public void loadOrderDiscounts(String studentId, String price, List<String> goodIds) {
        // Like loadOrderCoupons, this shows no dialog; the view receives either the list or null.
        addSubscription(
                ParentsApi.getDiscountsList(
                        new GetDiscountsListParams.Builder()
                                .studentId(studentId)
                                .price(price)
                                .goodsIds(goodIds)
                                .build()
                ).subscribe(new ApiSubscriber<OrderDiscountListResponse>() {
                    @Override
                    public void onSuccess(OrderDiscountListResponse response) {
                        // A null or empty result is passed on as null, so the view sees a single
                        // value for no discounts.
                        if (response.result == null || response.result == null || response.result.size() <= 0) {
                            getView().fillOrderDisCount(null);
                        } else {
                            getView().fillOrderDisCount(response.result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error is reported the same way as an empty list.
                        getView().fillOrderDisCount(null);
                    }
                }));
    }

}
