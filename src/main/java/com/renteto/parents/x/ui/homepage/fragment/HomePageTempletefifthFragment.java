/*
 * Runs a home page screen. It binds views, wires click, refresh and event-bus listeners, and
 * receives data from the presenter through the view methods: banners, the function grid, hot
 * goods, categories and app config. onViewCreated calls initViews before setListener, then asks
 * the presenter to load the banner, config and functions and to refresh. Every banner method stops
 * auto-scroll first, then works on one lazily created AutoScrollViewPagerAdapter and rebuilds the
 * dot indicators. Location permission (request code 3) leads to a listener that saves coordinates
 * through CityNameFormatter, and a city change returns through onActivityResult with request code
 * 1.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.category.adapter.CategoryAdapter;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemFifthPresenter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomePageTemFifthView;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.coding.qzy.baselibrary.utils.permission.PermissionHelper;
import com.coding.qzy.baselibrary.utils.permission.PermissionRequest;
import com.coding.qzy.baselibrary.utils.permission.Permissions;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTempletefifthFragment extends BaseMvpFragment<HomePageTemFifthView, HomePageTemFifthPresenter> implements HomePageTemFifthView {
    static final int AUTO_SCROLL_DELAY_TIME_IN_MS = 4000;
    public static final String TAG = "HomePageTempletefifthFragment";

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.titleArea)
    LinearLayout titleArea;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.banner)
    AutoScrollViewPager banner;
    @Bind(R.id.autoScrollDotsContainer)
    LinearLayout autoScrollDotsContainer;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.searchOutContainer)
    LinearLayout searchOutContainer;
    @Bind(R.id.titleAreaOut)
    LinearLayout titleAreaOut;
    @Bind(R.id.searchHead)
    RelativeLayout searchHead;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    /**
     * Hot goods list header, inflated in initViews. displayRecommed adds it to the adapter only
     * when it creates that adapter, and hides it when the list is empty.
     */
    private View header;

    /**
     * Set by refreshAppConfig. It also gates the scroll listener, so titleAreaOut only toggles
     * while search is enabled.
     */
    private boolean showSearchBar = false;//默认不展示搜索图标
    /**
     * Scroll offset at which titleAreaOut appears, taken from the height of searchHead in
     * onViewCreated.
     */
    private int fadingHeight;
    private Drawable drawable;
    /**
     * Assigned in initViews. It switches the activity's transparency when the category popup opens
     * and again on dismiss.
     */
    private MainActivity activity;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoodsBeen;
    private HomeFunctionAdapter homeFunctionAdapter;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    /**
     * Created in initViews. fillCategories and the menu click both call it without a null check.
     */
    CategoryPopupWindow categoryPopupWindow;
    private HotGoodsAdapter hotGoodsAdapter;
    private AutoScrollViewPagerAdapter autoScrollViewPagerAdapter;
    double offset;

    private PageRedirectCallback pageRedirectCallback;

    //设置点的宽高
    final int INDICATOR_HEIGHT = 3;
    /**
     * INDICATOR_MAX_WIDTH_USEFUL_SIZE is the dot count above which narrow dots are used, and also
     * the width factor for those dots. The width and margins are converted from dp, but
     * INDICATOR_HEIGHT is applied as raw pixels.
     */
    final int INDICATOR_MAX_WIDTH = 25;
    final int INDICATOR_MAX_WIDTH_USEFUL_SIZE = 4;
    final int INDICATOR_MARGIN = 5;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other host throws ClassCastException here at attach
        // time.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePageTemFifthPresenter createPresenter() {
        return new HomePageTemFifthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fifth_templete;
    }


    /**
     * Pull-to-refresh and every RefreshEvent both end in _presenter.reloadAll. Each click stream
     * passes through throttleClicks before it opens another screen.
     */
    public void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadAll();
            }
        });
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                _presenter.reloadAll();
            }
        }));
        // The inner search field and the outer search container both open the same course search.
        addViewSubscription(RxView.clicks(search).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startFrom(HomePageTempletefifthFragment.this, new SearchFilter.Builder().forCourse());
            }
        }));
        addViewSubscription(RxView.clicks(searchOutContainer).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startFrom(HomePageTempletefifthFragment.this, new SearchFilter.Builder().forCourse());
            }
        }));

        //消息点击事件
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage)).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Users who are not logged in go to the login screen instead of messages.
                if (UserSession.isLoggedIn()) {
                    MessageWebActivity.startFrom(getActivity());
                } else {
                    LoginActivity.startFrom(getActivity(), null);
                }
            }
        }));

        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
                // 设置未读信息数
                setNum();
            }
        }));
        addViewSubscription(RxView.clicks(city).compose(RxTransformers.<Void>throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is the one onActivityResult checks for a city change.
                ActivityNavigator.ActivityRouter.startForResult(HomePageTempletefifthFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
            }
        }));

        //首页模块图标点击
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                // The grid position is used directly as the adapter index. The item is cast to
                // PageFunction, which holds because provideFunctionInfo installs a
                // HomeFunctionAdapter built from PageFunction data.
                int position = itemClickEvent.position();
                FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                ModuleRouter.openFunction(getActivity(), pageFunction);
            }
        }));
    }

    @OnClick({R.id.menu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                //展示所有分类列表
                displayCategoryPopupWindow();
                break;
        }
    }

    /**
     * Reads the static MessageCountEvent.count, not the delivered event. Null or any value of 0 or
     * less hides the badge, 1 to 9 shows the digit, and anything above 9 shows "9+". For example,
     * a count of 12 displays "9+".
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
    public void fillCategories(ArrayList<com.chad.library.adapter.base.b.c_2> itemList) {
        // Requires categoryPopupWindow, so it relies on initViews having run.
        categoryPopupWindow.refreshCategories(itemList);
    }

    @Override
    public void displayRecommed(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoodsBeen) {
        // The adapter and its click listener are built on the first call only, and the header is
        // added to it once. Each call then re-attaches the adapter and replaces its data. The
        // header is shown only when the new list has at least one item.
        this.hotGoodsBeen = hotGoodsBeen;
        if (hotGoodsAdapter == null) {
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) o;
                    // The clicked item is cast to HotGoodsBean, and its id opens the course detail
                    // page.
                    AppConfigHelper.openCourseDetail(visitActivity(), hotGoodsBean.id);
                }
            });
            hotGoodsAdapter.addHeaderView(header);
        }
        ViewUtils.setVisible(header, ListUtils.size(this.hotGoodsBeen) > 0);
        recyclerView.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setNewData(this.hotGoodsBeen);
    }

    private void displayCategoryPopupWindow() {
        // Anchored to the banner with left gravity at offset (0,0). The transparency set here is
        // cleared by the dismiss listener added in initViews.
        categoryPopupWindow.showAtLocation(banner, Gravity.LEFT, 0, 0);
        activity.setTransparent(true);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: setListener and the banner callbacks use the activity, the
        // header, the popup and the banner listeners that it creates.
        initViews();
        setListener();
        fadingHeight = ViewUtils.getViewHeight(searchHead);
        drawable = getResources().getDrawable(R.color.themeColor);
        titleArea.setBackgroundDrawable(drawable);
        scroller.addOnScrollChangedListener(scrollChangedListener);
        // The city label starts from the default city code and is set the same way again after a
        // city change.
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCode()));
        _presenter.loadBanner();
        _presenter.loadAppConfig();

        _presenter.loadHomeFunctions();

        // 刷新
        _presenter.refresh();
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean displayHomeCouponIcon) {
        // showSearchBar is stored as well as applied, because the scroll listener reads it on
        // every scroll.
        showSearchBar = showSearch;
        ViewUtils.setVisible(menu, showMenu);
        ViewUtils.setVisible(searchContainer, showSearchBar);
    }


    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> data) {
        // The adapter is created once with the first list. Every call, including the first, then
        // passes the list to setNewData.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(data);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setNewData(data);
    }

    @Override
    public void mainNoCoupon() {
        _presenter.loadCouponFlag();
    }

    public void initViews() {
        activity = (MainActivity) getActivity();
        // The list is vertical and not reversed. Nested scrolling is turned off, so the list does
        // not handle nested scroll events itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated with recyclerView as the parent for layout params but not attached, because the
        // adapter adds it as a header later.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_fifth, recyclerView, false);
        banner.setDirection(AutoScrollViewPager.RIGHT);
        // Scrolls every 8000 ms in the RIGHT direction.
        banner.setInterval(8 * 1000);

        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page positions from the looping adapter are mapped to a real banner index before
                // the matching dot is selected.
                resetAutoScrollDots(autoScrollViewPagerAdapter.getRealPosition(position));
            }
        });

        categoryPopupWindow = new CategoryPopupWindow(getActivity(), new CategoryAdapter.CategoryGridFilterListener() {
            @Override
            public void onFilterSelected(SearchFilter filter, String categoryName, boolean hasChildren) {
                CourseListWebViewActivity.startFrom(visitActivity(), filter);
            }
        });
        // Must run after the popup exists, because it writes a field on categoryPopupWindow.
        fitPopupWindowOverStatusBar(true);
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setTransparent(false);
            }
        });
    }


    //装饰点指示
    private void resetAutoScrollDots(int realPosition) {

        // Returns with no change when the container is missing, holds no dots, or realPosition is
        // past the last dot. For example, with 3 dots a realPosition of 3 keeps the previous
        // selection.
        if (autoScrollDotsContainer == null) {
            return;
        }

        int dotCount = autoScrollDotsContainer.getChildCount();
        if (dotCount == 0) {
            return;
        }

        if (realPosition > dotCount - 1) {
            return;
        }

        // Every dot is cleared first, so exactly one dot ends up selected.
        for (int i = 0; i < dotCount; i++) {
            autoScrollDotsContainer.getChildAt(i).setSelected(false);
        }

        autoScrollDotsContainer.getChildAt(realPosition).setSelected(true);
    }

    //刷新banner数据
    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> bannerBeen) {

        // Auto-scroll is stopped before the adapter changes. It is restarted in both branches
        // below, after the banners are set.
        stopAutoScroll();

        // On the first call the adapter is created with looping on and attached to the pager.
        // Later calls keep the same attached adapter and only swap its banners. Both paths rebuild
        // one dot per banner.
        if (autoScrollViewPagerAdapter == null) {//如果adapter为空
            autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(bannerBeen);
            autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
            autoScrollViewPagerAdapter.setLoop(true);
            banner.setAdapter(autoScrollViewPagerAdapter);
            initAutoScrollDots(ListUtils.size(bannerBeen));
            startAutoScroll();
        } else {//如果正在显示默认的banner或已有banner
            autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
            autoScrollViewPagerAdapter.setBanners(bannerBeen);
            initAutoScrollDots(ListUtils.size(bannerBeen));
            startAutoScroll();
        }
    }

    //刷新默认banner
    @Override
    public void displayDefaultBanner() {
        // With no adapter, one is created with null banners and then attached. If an adapter
        // exists and is empty, scrolling is simply restarted and nothing is re-attached. Otherwise
        // the existing adapter is re-attached with looping, and the dots follow
        // getDefaultImageCount.
        stopAutoScroll();

        if (autoScrollViewPagerAdapter == null) {//如果adapter为空
            autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(null);
            autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
        } else if (autoScrollViewPagerAdapter.isEmpty()) {
            startAutoScroll();
            return;
        }
        autoScrollViewPagerAdapter.setLoop(true);
        banner.setAdapter(autoScrollViewPagerAdapter);
        initAutoScrollDots(autoScrollViewPagerAdapter.getDefaultImageCount());
        startAutoScroll();
    }

    //全屏状态下弹出PopupWindow需要遮住statusView。
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        // On API 21 and above, reflection sets PopupWindow's private mLayoutInScreen field on the
        // category popup. If the field is missing or not accessible, the stack trace is printed
        // and the popup keeps its default layout. Below API 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(categoryPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startLocating() {
        requestLocationPermissions();
    }

    private void requestLocationPermissions() {
        // Request code 3 links this request to the @PermissionGranted and @PermissionDenied
        // handlers below.
        PermissionRequest.create().with(this).permissions(Permissions.Group.LOCATION).requestCode(3).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to PermissionHelper, which reaches the handlers annotated with the
        // matching request code.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // The location listener is registered only after the permission is granted.
        LocationManager.addListener(bdLocationListener);
    }

    @Override
    public void switchLocationStatus(boolean enable) {
        // Enabling asks for the permission again, and a grant re-adds the listener. Disabling only
        // removes the listener.
        if (enable) {
            requestLocationPermissions();
        } else {
            LocationManager.removeListener(bdLocationListener);
        }
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        toastMsg(R.string.toast_error_location_permission_denied);
        // On denial, zero longitude and latitude are stored.
        CityNameFormatter.saveLocation(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the city click. With result code 2, the city label is
        // refreshed and all data reloaded; any other result is ignored.
        if (requestCode == 1 && resultCode == 2) {//切换城市
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCode()));
            _presenter.reloadAll();
        }
    }


    /**
     * Same flow as the no-argument displayDefaultBanner, except the click listener is set on both
     * paths that attach the adapter, not only when the adapter is created.
     */
    public void displayDefaultBanner(List<HomePageImgResponse.ResultBean.BannerBean> bannerBeen) {
        stopAutoScroll();

        if (autoScrollViewPagerAdapter == null) {//如果adapter为空
            autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(null);
        } else if (autoScrollViewPagerAdapter.isEmpty()) {//如果正在显示默认的banner
            startAutoScroll();
            return;
        }
        autoScrollViewPagerAdapter.setLoop(true);
        autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
        banner.setAdapter(autoScrollViewPagerAdapter);
        initAutoScrollDots(autoScrollViewPagerAdapter.getDefaultImageCount());
        startAutoScroll();
    }


    private void initAutoScrollDots(int dotCount) {

        if (autoScrollDotsContainer == null) {
            return;
        }
        //清除所有点
        autoScrollDotsContainer.removeAllViews();


        LayoutInflater inflater = LayoutInflater.from(autoScrollDotsContainer.getContext());

        // With more than 4 dots, each dot is dp2px(4 * 3 = 12) wide; otherwise it is dp2px(25).
        // For example, 5 banners give 12dp dots and 3 banners give 25dp dots. Every dot gets a 5dp
        // margin on each side.
        boolean indicatorExceedUsefulSize = dotCount > INDICATOR_MAX_WIDTH_USEFUL_SIZE;
        int indicatorWidth = DensityUtil.dp2px(
                getActivity(),
                indicatorExceedUsefulSize ? INDICATOR_MAX_WIDTH_USEFUL_SIZE * 3 : INDICATOR_MAX_WIDTH
        );

        int leftMargin = DensityUtil.dp2px(getActivity(), INDICATOR_MARGIN);
        int rightMargin = DensityUtil.dp2px(getActivity(), INDICATOR_MARGIN);

        for (int i = 0; i < dotCount; i++) {
            View point = inflater.inflate(R.layout.widget_homepage_banner_indicator_dot, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = INDICATOR_HEIGHT;
            params.width = indicatorWidth;
            params.rightMargin = leftMargin;
            params.leftMargin = rightMargin;

            point.setLayoutParams(params);

            // The first dot starts selected to match the first page. Later changes come through
            // resetAutoScrollDots.
            if (i == 0) {
                point.setSelected(true);
            }

            autoScrollDotsContainer.addView(point);
        }
    }

    private void startAutoScroll() {
        // Before any banner adapter exists, both start and stop leave the pager alone.
        if (autoScrollViewPagerAdapter != null) {
            banner.startAutoScroll();
        }
    }

    private void stopAutoScroll() {
        if (autoScrollViewPagerAdapter != null) {
            banner.stopAutoScroll();
        }
    }


    @Override
    public void refreshCompleted() {
        // Hides the pull-to-refresh indicator once the presenter finishes.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // The location listener is removed before the view is torn down, so location callbacks
        // stop with the view.
        LocationManager.removeListener(bdLocationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.release();
    }


    //====================================================监听器区域====================================================

    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerPageActionDelegate = new AutoScrollViewPagerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(String url, String title) {
            // Banners with an empty or null url do nothing when clicked. Otherwise the url opens
            // in a web screen with the banner title.
            if (!TextUtils.isEmpty(url)) {
                WebClientKotActivity.Companion.openFromFragment(HomePageTempletefifthFragment.this, title, url, false);
            }
        }
    };


    private CallbackableScrollView.OnScrollChangedListener scrollChangedListener = new CallbackableScrollView.OnScrollChangedListener() {
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            // Nothing happens unless search is enabled. For example, with fadingHeight 120,
            // scrolling to t=150 shows titleAreaOut and paints the status bar placeholder in the
            // theme color, and scrolling back to t=80 hides titleAreaOut.
            if (showSearchBar) {
                if (t >= fadingHeight) {
                    titleAreaOut.setVisibility(View.VISIBLE);
                    statusBarPlaceHolder.setBackgroundColor(getResources().getColor(R.color.themeColor));
                } else {
                    titleAreaOut.setVisibility(View.GONE);
                }
            }
        }
    };

    private BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are skipped. Otherwise the city, city code, longitude and latitude are
            // logged, and the longitude and latitude are saved.
            if (bdLocation != null) {
                LogUtils.Logger.INSTANCE.log(TAG, "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                CityNameFormatter.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    @Override
    public String host() {
        return TAG;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getView is null before the view is created and after it is destroyed. Otherwise the
        // whole root view is shown or hidden to match the hint.
        if (this.getView() != null) {
            this.getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
