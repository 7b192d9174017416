/*
 * Shows a home page layout with a city selector, a search box, a message badge, a grid of function
 * tiles, an image banner and a flipping list of article titles. Views are injected through the
 * binder, and data arrives from HomePagePresenter through the HomePageView callbacks, which fill
 * the banner, the grid, the articles and the search visibility. onViewCreated wires click and bus
 * subscriptions, sizes the banner to a default ratio and asks the presenter for its first refresh.
 * Pull to refresh, a city change and each later time the page becomes visible trigger reloads.
 * Through reflection the pull header also hides the toolbar while a refresh gesture is under way.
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
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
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
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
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

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

public class HomePageTemplet008Fragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView, OnBannerListener {

    private static final String TAG = "HomePageTemplet008Fragment";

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
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    private int screenWidth;
    private int bannerHeight;
    private HomeFunctionAdapter homeFunctionAdapter;
    private PageRedirectCallback pageRedirectCallback;
    //与SwipeToLoadLayout实现锁定到视图显示
    boolean isCompleted = true;
    private boolean isInited = false; //是否已经初始化

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This casts the host straight to MainActivity, so attaching to any other activity throws
        // ClassCastException.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_008;
    }

    private void initBannerWidget(int w, int h) {
        // The guard skips resizing when the product of width and height is not positive, for
        // example when a dimension is zero. Worked example: on a 1080 px wide screen with w=750
        // and h=410, the height is 1080*410/750 = 590.4, which integer division truncates to 590.
        if (w * h > 0) {
            screenWidth = ScreenUtils2.getScreenWidth(visitActivity());
            bannerHeight = (screenWidth * h) / w;
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = bannerHeight;
            convenientBanner.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // A banner with an empty or null link does nothing when clicked, and otherwise its title
        // and link open in the web view activity.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientKotActivity.Companion.openFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    public void setListener() {
        // Request code 1 here is the same code that onActivityResult checks before it reloads for
        // a new city.
        addViewSubscription(RxView.clicks(city).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ActivityNavigator.router.startForResult(HomePageTemplet008Fragment.this, ChangeCityActivity.class, 1);
            }
        }));

        // Bus subscriptions go to the presenter's subscription set, while view clicks go through
        // addViewSubscription, so the two groups follow different owners.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                _presenter.loadAppConfig();
                _presenter.loadHomeImages();
            }
        }));

        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startFrom(HomePageTemplet008Fragment.this, new SearchFilter.Builder().forCourse());
            }
        }));

        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
                setNum();
            }
        }));

        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage)).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserSession.isLoggedIn()) {
                    MessageActivity.startFrom(HomePageTemplet008Fragment.this);
                } else {
                    LoginActivity.startFrom(HomePageTemplet008Fragment.this.getActivity(), null);
                }
            }
        }));

        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.throttleClicks()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                int position = itemClickEvent.position();
                // The clicked item is read back from the grid's own adapter, which
                // provideFunctionInfo fills with PageFunction items.
                FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                ModuleRouter.openFunction(getActivity(), item);
            }
        }));
        addViewSubscription(RxView.clicks(viewBy(R.id.marqueeLayout)).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean isLoggedIn = UserSession.isLoggedIn();
                // When no user is logged in, both token values are empty strings, so the article
                // list URL still carries token_key and token_val, just with no value.
                String tokenKey = isLoggedIn ? ApiClientConfig.tokenHolder.getTokenKey() : "";
                String tokenValue = isLoggedIn ? ApiClientConfig.tokenHolder.getTokenValue() : "";
                String newListUrl = ApiConfig.baseUrl + "view/Article/articleList.html?token_key=" + tokenKey + "&token_val=" + tokenValue + "&merchant_id=" + ApiClientConfig.getMerchantId();
                NewsListActivity.startFrom(visitActivity(), newListUrl);
            }
        }));

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh uses the same arguments as the first load in onViewCreated, and
                // refreshCompleted stops the spinner afterwards.
                _presenter.refreshIfReady(false, false, true);
            }
        });
    }

    public void setNum() {
        // The badge reads the shared static count rather than the event object. For example, 12
        // shows "9+", 5 shows "5", and 0, a negative value or null hide the badge.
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
        // setListener runs before the first refreshIfReady, so bus events and pull refresh are
        // handled from the first load on.
        search.setHint(SearchHints.getHint());
        setListener();
        // 750x410 is the default aspect ratio until fillBanner supplies the real image dimensions.
        initBannerWidget(750, 410);
        convenientBanner.setImages(AppConfig.getBannerImages()).setImageLoader(new BannerImageLoader()).setOnBannerListener(this).start();
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
        reflectSwipeToLoadHeaderActions();
        // The header delegate is installed before this refresh starts, so the first pull already
        // hides the toolbar.
        _presenter.refreshIfReady(false, false, true);
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The adapter is created once, on the first call, and reused afterwards. setData is still
        // called on that first call with the same list, so later calls only swap the data.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(functions);
    }

    /**
     * 获取SwipeToloadLayout 头部控件
     */
    private void reflectSwipeToLoadHeaderActions() {
        try {
            // This reads SwipeToLoadLayout's private mHeaderView field by name. Any exception,
            // such as a renamed field, is swallowed, and the header then gets no delegate, so the
            // toolbar stays visible during pulls.
            Field mHeaderView = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderView.isAccessible()) {
                mHeaderView.setAccessible(true);
            }
            View headerView = (View) mHeaderView.get(swipeToLoadLayout);
            if (headerView instanceof RefreshHeaderView) {
                RefreshHeaderView header = (RefreshHeaderView) headerView;
                header.setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // Hiding the toolbar when a pull starts keeps it from overlapping the
                        // refresh header.
                        isCompleted = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int yScrolled, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        // After release, isCompleted stays false until complete() runs, so a reset
                        // that comes before the refresh finishes leaves the toolbar hidden.
                        isCompleted = false;
                    }

                    @Override
                    public void complete() {
                        isCompleted = true;
                    }

                    @Override
                    public void onReset() {
                        // The toolbar comes back only when the refresh has completed or the pull
                        // ended without a release.
                        if (isCompleted) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean result) {
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> result) {
    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {
    }

    @Override
    public void displayHotCampus(HotCampusResponse hotCampusResponse) {
    }

    @Override
    public void mainNoCoupon() {
        // When the presenter reports no coupon, this template responds by asking it for the
        // secondary functions.
        _presenter.loadSecondaryFunctions();
    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> result) {
    }

    @Override
    public void hideTempleteView() {
    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> mTeacherList) {
    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> bannerDataSource, int imageWidth, int imageHeight) {
        // The banner is resized to the images' own ratio before the new data is shown, and zero
        // dimensions keep the current size.
        initBannerWidget(imageWidth, imageHeight);
        convenientBanner.update(bannerDataSource);
    }

    @Override
    public void fillSlogan(List<String> slogans) {
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> getArticleInfos) {
        // Old entries are removed first, so repeated calls replace the flipper's content instead
        // of adding to it. With no articles, a single placeholder entry is shown, so the flipper
        // is never left empty.
        viewFlipper.removeAllViews();
        if (ListUtils.size(getArticleInfos) > 0) {
            for (ArticleInfoResponse.ArticleInfo getArticleInfo : getArticleInfos) {
                View view = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
                tvInfos.setText(getArticleInfo.name);
                viewFlipper.addView(view);
            }
        } else {
            View view = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
            tvInfos.setText("暂无资讯");
            viewFlipper.addView(view);
        }
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean gotArticles) {
        // Only showSearch is used by this template. The other flags are ignored.
        ViewUtils.setVisible(searchContainer, showSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 with result code 2 relabels the city and asks the
        // presenter to refresh for the changed city. Any other result is ignored.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
            _presenter.refreshIfCityChanged(true, false);
        }
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts in onResume and stops in onStop, so the banner does not rotate while the
        // fragment is stopped.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    /**
     * Called when the fragment's visibility changes.
     *
     * @param isVisibleToUser Informs you that this fragment's visibility has
     *                        changed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens before the view exists, and in that case isInited is not set either. The
        // first visible call with a view only marks the page as initialised, because onViewCreated
        // has already loaded its data. Each later visible call reloads the home data through the
        // presenter. Hidden calls set the root view to GONE.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (isInited) {
                    _presenter.reloadHomeData();
                } else {
                    isInited = true;
                }
            }
        }
    }
}
