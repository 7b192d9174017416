/*
 * Fetches the parent's coupons in one request and shows them, an empty page or an error page on a
 * MyCouponView; there is no paging.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetMyCouponListParams;
import com.renteto.parents.api.response.GetMyCouponListResponse;
import com.renteto.parents.x.ui.homepage.view.MyCouponView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MyCouponPresenter extends BasePresenter<MyCouponView> {

    public void loadCoupons(String type, String parentId) {
        addSubscription(ParentsApi.getMyCouponList(new GetMyCouponListParams.Builder().parentId(parentId).build()).subscribe(new ApiSubscriber<GetMyCouponListResponse>() {
            @Override
            public void onSuccess(GetMyCouponListResponse getMyCouponListResponse) {
                // The empty page appears only when both the effective and the invalid lists are
                // empty; otherwise the whole result, with both lists, goes to fillCoupon.
                if(getMyCouponListResponse.result.effective.size() == 0&&getMyCouponListResponse.result.invalid.size()==0){
                    getView().displayEmptyPage();
                }else{
                    getView().fillCoupon(getMyCouponListResponse.result);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                // Unlike onFailure, an error also toasts its message.
                getView().displayErrorPage();
                getView().toastMsg(msg);
            }
        }));
    }
}
