/*
 * Shows home page template 009, which has a header with city, search box and message badge, an
 * image banner, and a grid of key functions, all fed by a HomePagePresenter through the
 * HomePageView callbacks. onViewCreated sizes the banner, wires clicks and bus events in
 * setListener, hooks the pull-to-refresh header, and starts loading. The presenter answers through
 * fillBanner, provideFunctionInfo, refreshAppConfig and refreshCompleted. Reloads are triggered by
 * pull-to-refresh, a RefreshEvent on the bus, a city picked in ChangeCityActivity, and the page
 * becoming visible again. Several view callbacks have empty bodies, so that data is ignored here.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页模板009
 * 包括
 * 1.头部:城市、搜索、消息
 * 2.轮播图
 * 3.关键功能列
 */
public class HomePageTemplet009Fragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView, OnBannerListener {

    private static final String TAG = HomePageTemplet009Fragment.class.getSimpleName();
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    private PageRedirectCallback pageRedirectCallback;
    private HomeFunctionAdapter homeFunctionAdapter;
    /**
     * Hold the pixel size last applied to the banner by initBannerWidget.
     */
    private int screenWidth;
    private int bannerHeight;

    /**
     * The refresh header callbacks toggle this flag. It is cleared on release and set again on
     * complete or prepare, and onReset restores the toolbar only while it is set.
     */
    boolean isCompleted = true;
    /**
     * Stays false until the page first becomes visible with a view. Only later visible calls
     * reload data, so the first showing does not repeat the load that onViewCreated started.
     */
    private boolean isInited = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be a MainActivity; any other context throws
        // ClassCastException here.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_009;
    }

    /**
     * Scales the banner to full screen width while keeping the given ratio. Example: 750x410 on a
     * 1080-pixel screen gives 1080*410/750 = 590 pixels high, because integer division drops the
     * fraction. Resizing is skipped when either side is zero or their signs differ.
     */
    private void initBannerWidget(int bannerWidth, int bannerHeight) {
        if (bannerWidth * bannerHeight > 0) {
            screenWidth = ScreenUtils2.getScreenWidth(visitActivity());
            this.bannerHeight = screenWidth * bannerHeight / bannerWidth;
            ViewGroup.LayoutParams lp = convenientBanner.getLayoutParams();
            lp.width = screenWidth;
            lp.height = this.bannerHeight;
            convenientBanner.setLayoutParams(lp);
        }
    }

    /**
     * Only banners with a non-empty link open the in-app web page, titled with the banner title.
     * Other banners do nothing when tapped.
     */
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientKotActivity.Companion.openFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Must run after the views are bound and the presenter exists, since every subscription reads
     * bound fields or _presenter. Click streams are held through addViewSubscription, while bus
     * subscriptions are held by the presenter.
     */
    public void setListener() {
        //城市选择
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is what onActivityResult matches to apply the chosen
                        // city.
                        ActivityNavigator.INSTANCE.startForResult(HomePageTemplet009Fragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        // A RefreshEvent reloads the app config and banner images but, unlike refresh(), not the
        // function list.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent refreshEvent) {
                        _presenter.loadAppConfig();
                        _presenter.loadHomeImages();
                    }
                }));

        //搜索框点击
        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.startFrom(HomePageTemplet009Fragment.this, new SearchFilter.Builder().forCourse());
                    }
                }));

        //消息条目更改
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class)
                .subscribe(new Action1<MessageCountEvent>() {
                    @Override
                    public void call(MessageCountEvent event) {
                        setNum();
                    }
                }));

        //消息
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Guests are sent to login instead of the message list.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.startFrom(HomePageTemplet009Fragment.this);
                        } else {
                            LoginActivity.startFrom(getActivity(), null);
                        }
                    }
                }));

        addViewSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        //关键功能
                        int position = event.position();
                        // Relies on the grid's adapter holding PageFunction items, as installed in
                        // provideFunctionInfo.
                        FunctionSetResponse.ResultBean.PageFunction data = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), data);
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
     * Pull-to-refresh entry that reloads config, images and the function list. The spinner keeps
     * running until refreshCompleted is called.
     */
    public void refresh() {
        _presenter.loadAppConfig();
        _presenter.loadHomeImages();
        _presenter.loadFunctionList();
    }


    //设置是否展示新消息
    public void setNum() {

        // Reads the shared static count. Null, zero or a negative value hides the badge, 1 to 9
        // show the number, and a larger count such as 12 shows 9+.
        if (MessageCountEvent.count != null) {
            if (MessageCountEvent.count > 0) {
                if (MessageCountEvent.count > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(MessageCountEvent.count.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            } else {
                homeMessageNum.setVisibility(View.GONE);
            }

        } else {
            homeMessageNum.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        setListener();
        // Applies a 750:410 ratio before any server data arrives; fillBanner resizes again with
        // the sizes it receives.
        initBannerWidget(750, 410);
        convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                .start();

        // Shows the formatted default city; onActivityResult repeats this after a city change.
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        reflectSwipeToLoadHeaderActions();
        // Called last, so the listeners and banner already exist when results arrive.
        _presenter.refreshIfReady(false, false, false);
    }

    /**
     * Reads the library's private mHeaderView field by reflection to give the RefreshHeaderView a
     * trigger delegate. The toolbar hides while the header is pulled and returns on reset after a
     * completed refresh. Any failure, such as the field not existing, is swallowed, and the
     * toolbar then keeps its visibility during pulls.
     */
    private void reflectSwipeToLoadHeaderActions() {
        try {
            Field mHeaderViewField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderViewField.isAccessible()) {
                mHeaderViewField.setAccessible(true);
            }
            View mHeaderView = (View) mHeaderViewField.get(swipeToLoadLayout);
            if (mHeaderView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) mHeaderView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        isCompleted = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        isCompleted = false;
                    }

                    @Override
                    public void complete() {
                        isCompleted = true;
                    }

                    @Override
                    public void onReset() {
                        if (isCompleted)
                            toolbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> data) {

    }

    @Override
    public void mainNoCoupon() {
        // When the presenter reports no coupon, it is asked for the secondary functions instead.
        _presenter.loadSecondaryFunctions();
    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean data) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> data) {

    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void fillSlogan(List<String> slogans) {

    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse data) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the city picker with result code 2 counts as a city change. Any
        // other result leaves the label and data untouched.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
            _presenter.refreshIfCityChanged(true, false);
        }
    }

    @Override
    public void refreshCompleted() {
        // Stops the pull-to-refresh spinner started by onRefresh.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int bannerWidth, int bannerHeight) {
        // Resizes to the server-provided ratio before swapping in the new images.
        initBannerWidget(bannerWidth, bannerHeight);
        convenientBanner.update(banners);
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> data) {
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean isMainFunction) {
        // Of the three flags, only showSearch is used here. It shows or hides the search bar.
        ViewUtils.setVisible(searchContainer, showSearch);
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> data) {
        // The adapter is created once, from the first list. Later calls only update it, so the
        // grid keeps the same adapter.
        if (null == homeFunctionAdapter) {
            homeFunctionAdapter = new HomeFunctionAdapter(data);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.update(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs between onResume and onStop, so the banner stops cycling while the
        // fragment is not shown.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> data) {
    }


    //相当于Fragment的onResume
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Shows or hides the root view to match visibility. Before the view exists nothing
        // happens, and isInited stays false.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                // The first visible call only sets the flag; each later one reloads the home data.
                if (isInited) _presenter.reloadHomeData();
                else isInited=true;
            }
        }
    }
}
