/*
 * Lists the user's coupons in two lists, usable coupons in one and invalid ones in the other,
 * after asking MyCouponPresenter for them once when the view is created. The presenter answers
 * through fillCoupon with both lists, or through displayEmptyPage or displayErrorPage. The label
 * tvOthers shows only when there are invalid coupons.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GetMyCouponListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.MyCouponAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.MyCouponPresenter;
import com.renteto.parents.x.ui.homepage.view.MyCouponView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MyCouponsActivity extends BaseMvpActivity<MyCouponView, MyCouponPresenter> implements MyCouponView {
    @Bind(R.id.recycleViewWork)
    RecyclerView recycleViewWork;
    @Bind(R.id.homeworkPhoto)
    RecyclerView recyclerView;
    @Bind(R.id.tvOthers)
    TextView tvOthers;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private MyCouponAdapter mUsedAdapter;
    private MyCouponAdapter couponAdapter;

    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponsActivity.class));
    }


    @Override
    protected void onViewCreated() {
        // mUsedAdapter, built with true, feeds recycleViewWork and receives result.invalid.
        // couponAdapter, built with false, feeds recyclerView and receives result.effective.
        mUsedAdapter = new MyCouponAdapter(true);
        couponAdapter = new MyCouponAdapter(false);
        couponAdapter.setCouponListener(new MyCouponAdapter.CouponUseListener() {
            @Override
            public void onCouponUse(GetMyCouponListResponse.ResultBean.Coupon coupon) {
                // Using any coupon opens the course list with a course filter; the coupon itself
                // is not passed on.
                CourseListWebViewActivity.startFrom(visitActivity(), new SearchFilter.Builder().forCourse());
            }
        });
        recycleViewWork.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling keeps this list from taking part in its parent's nested
        // scroll handling.
        recycleViewWork.setNestedScrollingEnabled(false);
        recycleViewWork.setAdapter(mUsedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        _presenter.loadCoupons("", UserSession.getUserId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter();

    }

    @Override
    public void fillCoupon(GetMyCouponListResponse.ResultBean result) {
        // The empty page is hidden even when both lists turn out empty; only a toast reports that
        // no usable coupon exists.
        emptyPage.setVisibility(View.GONE);
        mUsedAdapter.updateCoupons(result.invalid, false);
        mUsedAdapter.setCoupons(result.invalid);
        if (result.effective == null || result.effective.size() == 0) {
            toastMsg("暂无可用优惠券");
        }
        couponAdapter.setCoupons(result.effective);
        // A null or empty invalid list hides the label tvOthers, and one or more invalid coupons
        // show it.
        if ((result.invalid==null)||result.invalid.size() == 0) {
            tvOthers.setVisibility(View.GONE);
        }else {
            tvOthers.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {

    }

}
