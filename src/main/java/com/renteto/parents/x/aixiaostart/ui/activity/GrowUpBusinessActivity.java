/*
 * Shows a pull-to-refresh list with a search box and a city label, filled by a presenter from
 * HomePresenterFactory. onViewCreated sets the city label, attaches the IXiaoHomeStarAdapter,
 * wires the listeners and calls refresh, which asks the presenter to loadData. The presenter then
 * pushes hot goods, banners and categories into the adapter through the display methods, and calls
 * refreshCompleted to stop the spinner. A RefreshEvent on the RxBus, a pull gesture, and a return
 * from the city picker with result code 2 all run the same reload.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoHomeStarAdapter;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.compat.base.MvpCompatActivity;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarHomeContract;
import com.renteto.parents.x.compat.presenter.HomePresenterFactory;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class GrowUpBusinessActivity extends MvpCompatActivity<IXiaoStarHomeContract.Presenter> implements IXiaoStarHomeContract.IXiaoStarHomeView {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.city)
    TextView city;


    /**
     * Created in onViewCreated. The display callbacks write into it, so they would throw if they
     * arrived before onViewCreated had run.
     */
    private IXiaoHomeStarAdapter adapter;

    /**
     * Puts no extras on the intent and starts this screen through the shared ActivityNavigator
     * router.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, GrowUpBusinessActivity.class);
        ActivityNavigator.router.start(activity, intent);
    }

    /**
     * Returns a new presenter from HomePresenterFactory. refresh and the RefreshEvent handler
     * later call loadData on mPresenter.
     */
    @Override
    @NonNull
    public MvpPresenter initPresenter() {
        return HomePresenterFactory.create();
    }

    @Override
    public Activity visitActivity() {
        return this;
    }

    /**
     * Presenter callback after a load. It clears the spinner that a pull gesture turned on.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onViewCreated() {
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        adapter = new IXiaoHomeStarAdapter(visitActivity());
        swipe_target.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        initListener();
        refresh();
    }

    /**
     * Four event sources lead to two actions, a reload or a move to another screen. The search and
     * city clicks go through RxTransformers.throttleClicks before their handlers run.
     */
    public void initListener() {
        addViewSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent o) {
                        refreshOnMerchantChange(o);
                    }

                    // Does the same two steps as refresh, in the opposite order: it loads first
                    // and then resets the city label.
                    void refreshOnMerchantChange(RefreshEvent o) {
                        mPresenter.loadData();
                        Log.d("ChangeMerchantEvent", "IXiaoStarHomeFragment 选课");
                        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
                    }
                }));

        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSearchClick(aVoid);
                    }

                    private void onSearchClick(Void aVoid) {
                        // Opens the search screen with a filter built by
                        // SearchFilter.Builder().forCourse().
                        SearchActivity.startFrom(GrowUpBusinessActivity.this, new SearchFilter.Builder().forCourse());
                    }
                }));

        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onCityClick(aVoid);
                    }

                    private void onCityClick(Void aVoid) {
                        // Request code 1 must match the check in onActivityResult. If only one of
                        // them changes, choosing a city no longer reloads the screen.
                        ActivityNavigator.router.startForResult(GrowUpBusinessActivity.this, ChangeCityActivity.class, 1);
                    }
                }));

        // A pull gesture reloads the data. The spinner stays on until the presenter calls
        // refreshCompleted.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    /**
     * On every reload the label is rebuilt from the value of AppColors.CityType.DEFAULT, so it
     * shows whatever that value holds at that moment. Then loadData starts a new fetch.
     */
    public void refresh() {
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        mPresenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all four ids that the view binder looks up, or binding fails.
        return R.layout.fragment_main_home;
    }

    @Override
    protected void onRetryClick() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the city picker with a changed city
        if (requestCode == 1) {
            // Only result code 2 reloads. Any other result, such as RESULT_CANCELED when the user
            // backs out, leaves the screen as it is.
            if (resultCode == 2) {
                refresh();
            }
        }
    }

    @Override
    protected void initTitleBar() {
        // Hides the toolbar inherited from the base class, so this screen has no title bar.
        toolbar.setVisibility(View.GONE);
    }


    @Override
    public void displayHotCourse(DiscountHotRecommendGoodsResponse.ResultBean result) {
        // Only hot_goods from the result reaches the adapter. result must not be null.
        adapter.setHotGoods(result.hot_goods);
    }

    @Override
    public void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> banner, int width, int height) {
        // width and height are passed to the adapter unchanged, together with the banner list.
        adapter.setBanners(banner, width, height);

    }

    @Override
    public void displayCategory(List<IXiaoCategoryResponse.ResultBean.Category> category) {
        adapter.setCategories(category);

    }

    @Override
    public void displayArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos) {
    }

    @Override
    public void showNetworkError() {
    }

}
