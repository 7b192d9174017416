package com.renteto.parents.x.ui.mine.view;

import android.graphics.Bitmap;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OrderCouponListResponse;
import com.renteto.parents.api.response.OrderDiscountListResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Shares most callbacks with SubOrderForOneToManyView; adds coupons, discounts and signature.
 */
public interface SubOrderView extends BaseView {

    void refreshGoodsOrderList(SubOrderListResponse subOrderListResponse);

    void refreshAddOrderState(AddOrderResponse addOrderResponse);

    /**
     * isDefaultChecked says the server preselected the first coupon (check_status "1"); a null
     * list means no coupons.
     */
    void fillOrderCoupon(List<OrderCouponListResponse.ResultBean.DataBean> dataBeenList, boolean isDefaultChecked);

    void fillOrderDisCount(List<OrderDiscountListResponse.DisCountBean> beanList);

    void displayErrorPage();

    void provideSignatrue(Bitmap signature);

    /**
     * Says whether the signature step is shown; the bitmap itself arrives via provideSignatrue.
     */
    void provideSignatureConfig(boolean isShowSignature);

    void fillChildren(List<StudentsResponse.Student> students);

    void courseRepeat(String code, SubOrderListResponse mSubOrderListResponse);

    /**
     * The error code comes with the full add-order response for further detail.
     */
    void addOrderErrorCode(String code, AddOrderResponse addOrderResponse);
}
