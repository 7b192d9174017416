/*
 * Receives one coupon result in a single call, with no refresh flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetMyCouponListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface MyCouponView extends BaseRefreshableView {
    void fillCoupon(GetMyCouponListResponse.ResultBean result);
}
