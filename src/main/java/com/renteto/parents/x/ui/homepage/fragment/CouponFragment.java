/*
 * Shows a paged list of activity entries for one type id, inside a pull-to-refresh layout with a
 * placeholder page for the empty and error cases. Setup is lazy: onViewCreatedLazily restores the
 * type id, builds the list and its adapter, registers the refresh hooks and requests the first
 * page. The presenter replies through the ICouponView methods, which either hand the adapter new
 * data or swap in the placeholder page. Pull-to-refresh and the placeholder's retry both ask for
 * the next page, and only the initial load asks for the first.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.adapter.ContestAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.ActiveCouponPresenter;
import com.renteto.parents.x.ui.homepage.view.ICouponView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * Lazily built list of activities for one typeId. typeId is set by getInstance and is read back
 * from the arguments bundle when the view is created.
 */
public class CouponFragment extends BaseMvpLazyFragment<ICouponView,ActiveCouponPresenter>implements ICouponView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built once per view in initView, using the typeId current at that moment.
     */
    private ContestAdapter couponAdapter;
    private String typeId;

    public static CouponFragment getInstance(String typeId) {
        CouponFragment fragment = new CouponFragment();
        // typeId is stored in the arguments bundle so it survives recreation.
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        // Also assigned directly, so the value is present before any view is created.
        fragment.typeId=typeId;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contest;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // initView must run first. fillCoupon uses couponAdapter without a null check, so the
        // adapter has to exist before any data comes back.
        if (getArguments() != null) {
            // No default is given, so a bundle without the key sets typeId to null, overriding any
            // value assigned by getInstance.
            typeId = getArguments().getString("typeId");
        }
        initView();
        setListener();
        refresh(typeId);
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter is built with typeId, so the value must already be restored from the
        // arguments at this point.
        couponAdapter = new ContestAdapter(getActivity(),typeId);
        couponAdapter.setListener(new ContestAdapter.OnCouponClickListener() {
            @Override
            public void onCouponUse(ActiveListResonse.ResultBean bean) {
                // Every use action opens the same course list, whichever entry was tapped.
                CourseListWebViewActivity.startFrom(visitActivity(), new SearchFilter.Builder().forCourse());
            }
        });
        swipeTarget.setAdapter(couponAdapter);
    }

    public void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.loadNextPage(typeId);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Only the retry path opens the processing dialog before the request.
                processingDialog();
                _presenter.loadNextPage(typeId);
            }
        });
    }

    @Override
    public void fillCoupon(List<ActiveListResonse.ResultBean> resultBeen,boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // true hands the page to refreshData and false to appendData, so the presenter's flag
        // decides whether a result starts the list anew or continues it.
        if (isRefresh) {
            couponAdapter.refreshData(resultBeen);
        } else {
            couponAdapter.appendData(resultBeen);
        }
    }

    @Override
    public void refreshCompleted() {
        // Stops only the pull-to-refresh indicator; this fragment registers no load-more listener.
        swipeToLoadLayout.setRefreshing(false);
    }

    public void refresh(String typeId) {
        _presenter.loadFirstPage(typeId);
    }

    @Override
    public void displayEmptyPage() {
        // Hides the list and shows the placeholder; fillCoupon switches them back when data
        // arrives.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        // The tip text is a fixed literal here, not a string resource.
        Snackbar.make(swipeToLoadLayout, "没有更多活动了", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String provideCondition() {
        return "";
    }

    @Override
    protected ActiveCouponPresenter createPresenter() {
        return new ActiveCouponPresenter();
    }

}
