/*
 * Shows the home tab: a city label, a search field that opens search, and one list whose adapter
 * receives categories and hot courses from the presenter. onViewCreated builds the adapter and the
 * list first, then wires the listeners and calls refresh. refresh resets the city label and asks
 * the presenter for home data. Pull-to-refresh, bus RefreshEvents and a result from the city
 * picker all lead back to that load, and refreshCompleted stops the spinner.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.Home010Adapter;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.compat.presenter.HomePresenterFactory;
import com.renteto.parents.x.compat.base.BaseMvpCompatFragment;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarHomeContract;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 */
public class IXiaoStarHomeFragment extends BaseMvpCompatFragment<IXiaoStarHomeContract.Presenter>
        implements IXiaoStarHomeContract.IXiaoStarHomeView {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.city)
    TextView city;
    /**
     * Created in onViewCreated before refresh starts the first load, so the display methods that
     * answer that load find it set.
     */
    private Home010Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_010;
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label is set here, in refresh and on RefreshEvent, each time from the default city
        // name formatted by CityNameFormatter.
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
        adapter = new Home010Adapter(getActivity());
        swipe_target.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        initListener();
        refresh();
    }

    public void initListener() {
        addViewSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                // Unlike refresh, this path starts the data load before it updates the city label;
                // the end state is the same.
                mPresenter.loadHomeData();
                Log.d("ChangeMerchantEvent","IXiaoStarHomeFragment 选课");
                city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
            }
        }));
        // A click on the search field opens SearchActivity with a course filter. Clicks are
        // throttled, like the city click.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.startFrom(IXiaoStarHomeFragment.this,
                                new SearchFilter.Builder().forCourse());
                    }

                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is what onActivityResult checks to tell that the city
                        // picker has returned.
                        ActivityNavigator.router.startForResult(IXiaoStarHomeFragment.this, ChangeCityActivity.class, 1);
                    }

                }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * getView is null before the view exists, so then only the hint is stored; otherwise the page
     * is shown or hidden with the hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with result code 2; a cancelled pick or any other result
        // leaves the page as it was.
        if (requestCode == 1 && resultCode == 2) {
            refresh();
        }
    }

    /**
     * Resets the city label and starts the home data load; the presenter reports back through the
     * display methods and refreshCompleted.
     */
    public void refresh() {
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
        mPresenter.loadHomeData();
    }

    @NonNull
    @Override
    public MvpPresenter initPresenter() {
        return HomePresenterFactory.createPresenter();
    }

    @Override
    public void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {

    }

    @Override
    public void displayCategory(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        // Categories and hot goods both go to the one adapter, each through its own setter.
        adapter.setCategories(categories);
    }

    @Override
    public void displayHotCourse(DiscountHotRecommendGoodsResponse.ResultBean hotCourse) {
        // Only the hot_goods list of the result is used.
        adapter.setHotGoods(hotCourse.hot_goods);
    }

    @Override
    public void displayArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos) {

    }

}
