/*
 * Shows the home page of a native template: a city label, a message badge, an image banner with a
 * news-ticker card overlapping its bottom edge, a grid of shortcut functions, and pull-to-refresh.
 * onViewCreated sizes the banner from the screen width, wires the click, bus and refresh
 * listeners, then starts a load through HomePagePresenter. Of the view callbacks, only fillBanner,
 * provideArticleInfo, provideFunctionInfo and refreshCompleted change the screen here. A reload is
 * triggered by a swipe, by a RefreshEvent on RxBus, or by a city change returned from
 * ChangeCityActivity. The host must be a MainActivity, because onAttach casts the context to it.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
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
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 *
 */
public class HomePageTempleteSecondFragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView,OnBannerListener {
    private final static String TAG = HomePageTempleteSecondFragment.class.getSimpleName();
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    private PageRedirectCallback pageRedirectCallback;
    private HomeFunctionAdapter homeFunctionAdapter;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    /**
     * screenWidth and bannerHeight are set in onViewCreated and read by initBannerWidget, so they
     * have to be computed before that method is called.
     */
    private int screenWidth,bannerHeight;
    private int height;
    /**
     * Set to true in setUserVisibleHint on the first visible hint that arrives while a view
     * exists.
     */
    private boolean isInited = false;

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_second_templete;
    }

    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        if (!TextUtils.isEmpty(bannerBean.link)){
            WebClientKotActivity.Companion.openFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Called once from onViewCreated, after the views are bound, because every subscription here
     * needs a bound view. Each click stream is composed with RxTransformers.throttleClicks before
     * its action runs.
     */
    public void setListener() {
        //切换城市
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the value onActivityResult checks before it updates
                        // the city.
                        ActivityNavigator.INSTANCE.startForResult(HomePageTempleteSecondFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        //新闻列表
        addViewSubscription(RxView.clicks(viewBy(R.id.marqueeLayout))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLoggedIn = UserSession.isLoggedIn();
                        // When logged out, both token parts are empty strings, so the URL carries
                        // "token_key=&token_val=" and only the merchant id is filled.
                        String tokenKey = isLoggedIn ? ApiClientConfig.tokenHolder.getTokenKey() : "";
                        String tokenVal = isLoggedIn ? ApiClientConfig.tokenHolder.getTokenValue() : "";
                        String articleListUrl = ApiConfig.webBaseUrl + "view/Article/articleList.html?token_key=" + tokenKey +
                                "&token_val=" + tokenVal + "&merchant_id=" + ApiClientConfig.getMerchantId();
                        NewsListActivity.startFrom(visitActivity(), articleListUrl);//默认为文章列表
                    }
                }));
        //常用功能点击
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                        int position = itemClickEvent.position();
                        // The item is read back from the grid's adapter at the clicked position;
                        // that adapter is the HomeFunctionAdapter set in provideFunctionInfo, and
                        // the cast holds only while it returns PageFunction items.
                        FunctionSetResponse.ResultBean.PageFunction functionEntity= (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(),functionEntity);
                    }
                }));
        //RxBus事件
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                // This is the same reloadAll(true, true) call the pull-to-refresh listener makes,
                // so a RefreshEvent acts like a manual refresh.
                _presenter.reloadAll(true, true);
            }
        }));
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
                setNum();
            }
        }));
        //消息
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //登录后信息，跳转消息中心，否则跳转登录
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.startFrom(visitActivity());
                        }else {
                            LoginActivity.startFrom(getActivity(), null);
                        }
                    }
                }));
        //上下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is cleared only when the presenter calls refreshCompleted.
                _presenter.reloadAll(true, true);
            }
        });

    }
    /**
     * Reads the shared static MessageCountEvent.count rather than anything carried by an event, so
     * it can be called at any time to sync the badge. A null, zero or negative count hides the
     * badge. A count from 1 to 9 is shown as is; for example, 7 shows "7". Anything above 9, for
     * example 12, shows "9+".
     */
    public void setNum() {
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
        // Worked example for a screen 1080 px wide: height = 1080*28/75 = 403, since integer
        // division drops the .2. bannerHeight = 1080*410/750 = 590, which keeps the banner at a
        // 750:410 ratio. Multiplying before dividing keeps precision in int arithmetic.
        screenWidth = ScreenUtils2.getScreenWidth(visitActivity());
        height = screenWidth * 28 / 75;
        bannerHeight = screenWidth * 410 / 750;
        // The label starts from the default city's name; onActivityResult refreshes it the same
        // way after a city change.
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCityName()));
        initBannerWidget();
        setListener();
        // The first load passes false as its first flag, whereas the swipe and bus paths call
        // reloadAll(true, true).
        _presenter.refreshIfReady(false, true, true);
    }

    @Override
    public void mainNoCoupon() {
        //初始化常用功能
        _presenter.loadSecondaryFunctions();
    }

    /**
     * Sizes the banner to the full screen width by bannerHeight. It also pulls the news card up so
     * that its top sits 80 px above the banner's bottom edge; for bannerHeight 590, the top margin
     * is 510. The cast to RelativeLayout.LayoutParams requires the card's parent in the layout to
     * be a RelativeLayout. The banner starts with AppConfig's images until fillBanner replaces
     * them.
     */
    private void initBannerWidget() {
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
        params.width = screenWidth;
        params.height = bannerHeight;
        layoutParams.setMargins(0,bannerHeight-80,0,0);
        convenientBanner.setLayoutParams(params);
        marqueeCardView.setLayoutParams(layoutParams);
        convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader()).setOnBannerListener(this)
                .start();

    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> messages) {

    }



    @Override
    public void fillSlogan(List<String> data) {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // Replaces the banner images with the given list. The width and height arguments are not
        // read, because the size was already fixed in initBannerWidget.
        convenientBanner.update(banners);
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> lists) {
        // Clearing first stops repeated calls from stacking old tips behind new ones. An empty
        // list adds a single placeholder tip instead, so after every call the flipper holds at
        // least one view.
        viewFlipper.removeAllViews();
        if (ListUtils.size(lists) > 0) {
            for (ArticleInfoResponse.ArticleInfo articleInfo : lists) {
                View tipView = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfo = (TextView) tipView.findViewById(R.id.tvInfos);
                tvInfo.setText(articleInfo.name);
                viewFlipper.addView(tipView);
            }
        }else {
            View tipView = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfo = (TextView) tipView.findViewById(R.id.tvInfos);
            tvInfo.setText("暂无资讯");
            viewFlipper.addView(tipView);
        }
    }



    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse response) {

    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean appVerConfig) {

    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The adapter is created and attached to the grid on the first call only; later calls
        // reuse it and just pass the new list to setData.
        if (homeFunctionAdapter == null){
            homeFunctionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(functions);

    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> teacherInfos) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> studentLessons) {

    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean goodsData) {

    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city-picker request (code 1, started in setListener) with result code 2 counts
        // as a changed city; any other result leaves the page unchanged.
        if (requestCode == 1) {
            if (resultCode == 2) {
                city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCityName()));
                _presenter.refreshIfCityChanged(true, true);
            }
        }
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A static call made after the base teardown; this fragment never creates a
        // FeaturedGoodsAdapter itself.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only between onResume and onStop.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint only reaches the base class. Once it exists, the whole
        // page is set to GONE whenever the fragment is not the one shown to the user.
        if (getView() != null){
            getView().setVisibility(isVisibleToUser?View.VISIBLE:View.GONE);
            if (isVisibleToUser && !isInited){
                isInited = true;
            }
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActivity.
        pageRedirectCallback = (MainActivity) context;
    }


}
