/*
 * Callbacks a coupon list receives: coupons with a refresh flag, and the condition string the list
 * is asked for.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface ICouponView extends BaseRefreshableView {
    void fillCoupon(List<ActiveListResonse.ResultBean> coupons, boolean isRefresh);
    /**
     * Returns a value to the caller, unlike the other callback, which only receives data.
     */
    String provideCondition();
}
