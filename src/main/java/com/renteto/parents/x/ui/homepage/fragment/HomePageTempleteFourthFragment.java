/*
 * Shows one home page layout in an MVP setup: the fragment renders what
 * HomePageTempleteFourthPresenter delivers and turns taps into navigation. onViewCreated runs
 * initViews, then setListener, fills the city and campus labels, and asks the presenter to load
 * app config, home functions, banner and notice and then refresh. A RefreshEvent on RxBus repeats
 * the same loads. The presenter answers through the view callbacks, which create the banner
 * adapter and the function grid adapter on first delivery and reuse them afterwards; the badge
 * methods rely on the grid adapter already existing. Location permission uses request code 3, and
 * city picking uses request code 1 with result code 2.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.category.adapter.CategoryAdapter;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTempleteFourthPresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageTemFourthView;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.coding.qzy.baselibrary.utils.permission.PermissionConstants;
import com.coding.qzy.baselibrary.utils.permission.PermissionRequest;
import com.coding.qzy.baselibrary.utils.permission.PermissionResultDispatcher;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTempleteFourthFragment extends BaseMvpFragment<HomePageTemFourthView, HomePageTempleteFourthPresenter>
        implements HomePageTemFourthView {
    static final int AUTO_SCROLL_DELAY_TIME_IN_MS = 2500;
    public static final String TAG = "HomePageTempleteFourthFragment";
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    @Bind(R.id.banner)
    AutoScrollViewPager banner;
    @Bind(R.id.autoScrollDotsContainer)
    LinearLayout autoScrollDotsContainer;
    @Bind(R.id.menu)
    ImageView menu;

    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.tv_campus_name)
    TextView tv_campus_name;
    /**
     * Built in initViews and kept for the fragment's lifetime; fillCategories and the menu click
     * both use it, so they depend on initViews having run first.
     */
    CategoryPopupWindow categoryPopupWindow;
    private AutoScrollViewPagerAdapter autoScrollViewPagerAdapter;
    private HomeFunctionAdapter homeFunctionAdapter;
    /**
     * Shared by both banner paths, fillBanner and displayDefaultBanner. A banner with an empty URL
     * does nothing when tapped; any other opens WebClientKotActivity with the banner's name and
     * URL.
     */
    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerPageActionDelegate = new AutoScrollViewPagerAdapter
            .OnBannerClickListener() {
        @Override
        public void onBannerClick(String bannerUrl, String name) {
            if (!TextUtils.isEmpty(bannerUrl)) {
                WebClientKotActivity.Companion.openFromFragment(HomePageTempleteFourthFragment.this, name, bannerUrl, false);
            }
        }
    };
    final int INDICATOR_HEIGHT = 3;
    final int INDICATOR_MAX_WIDTH = 25;
    final int INDICATOR_MAX_WIDTH_USEFUL_SIZE = 4;
    final int INDICATOR_MARGIN = 5;
    /**
     * Host activity, cast from getActivity in initViews; its transparency is switched on while the
     * category popup is open and off again on dismiss.
     */
    private MainActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // The location listener is removed before the base teardown, so location callbacks stop
        // together with this view.
        LocationManager.stop(bdLocationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected HomePageTempleteFourthPresenter createPresenter() {
        return new HomePageTempleteFourthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fourth_templete;
    }


    public void setListener() {
        // City taps are throttled and open ChangeCityActivity with request code 1;
        // onActivityResult refreshes the label when it returns with result code 2.
        addViewSubscription(RxView.clicks(city).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                ActivityNavigator.ActivityRouter.startForResult(HomePageTempleteFourthFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        // Registered on the presenter's subscriptions rather than the view's. It repeats the
        // onViewCreated load sequence and also updates the campus name when a merchant is stored.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                _presenter.loadAppConfig();
                _presenter.loadHomeFunctions();
                _presenter.loadBanner();
                _presenter.loadNotice();
                _presenter.refresh();
                if (CityNameFormatter.getMerchant() != null) {
                    tv_campus_name.setText(CityNameFormatter.getMerchant().merchant_name);
                }
            }
        }));
        // Grid taps clear the badge of the tapped module before routing: module_num 10 hides the
        // notice dot, 9 the new-work dot, 6 the course dot and 7 the evaluate dot; any other
        // number routes without touching badges. For example, tapping an item with module_num 9
        // calls showNewWorkRed(false) and then ModuleRouter.openFunction.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.throttleClicks()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                int position = itemClickEvent.position();
                // The grid's items are the PageFunction objects handed to the adapter in
                // provideFunctionInfo, so the cast matches what was supplied there.
                FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                switch (pageFunction.module_num) {
                    case 10:
                        showNotice(false);
                        break;
                    case 9:
                        showNewWorkRed(false);
                        break;
                    case 6:
                        setCourseTabNum(false);
                        break;
                    case 7:
                        showEvaluateRed(false);
                        break;
                }
                ModuleRouter.openFunction(getActivity(), pageFunction);
            }
        }));
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class)
                .subscribe(new Action1<MessageCountEvent>() {
                    @Override
                    public void call(MessageCountEvent messageCountEvent) {
                    }
                }));
    }

    /**
     * Like the badge methods below, this forwards to homeFunctionAdapter, which exists only after
     * provideFunctionInfo has run at least once.
     */
    public void setCourseTabNum(boolean isShow) {
        homeFunctionAdapter.showCourseRed(isShow);
    }
    @Override
    public void claerNotify() {
        homeFunctionAdapter.clearNotify();
    }

    @Override
    public void showEvaluateRed(boolean isShow) {
        homeFunctionAdapter.showEvaluateRed(isShow);

    }

    @Override
    public void showNewWorkRed(boolean isShow) {
        homeFunctionAdapter.showNewWorkRed(isShow);
    }

    @Override
    public void showNotice(boolean isShow) {
        homeFunctionAdapter.showNotice(isShow);

    }


    /**
     * Reached through the menu click binding; only the menu id is handled, and other ids fall
     * through silently.
     */
    @OnClick(R.id.menu)
    public void onViewClick(View button) {
        switch (button.getId()) {
            case R.id.menu:
                displayCategoryPopupWindow();
                break;
        }
    }

    @Override
    public void fillCategories(ArrayList<com.chad.library.adapter.base.b.c_2> categoryList) {
        categoryPopupWindow.refreshCategories(categoryList);
    }

    /**
     * The popup is anchored on the banner view with left gravity. Transparency is switched on here
     * and switched off by the dismiss listener registered in initViews, so the two stay paired.
     */
    private void displayCategoryPopupWindow() {
        categoryPopupWindow.showAtLocation(banner, Gravity.LEFT, 0, 0);
        activity.setTransparent(true);
    }

    @Override
    public void mainNoCoupon() {
        _presenter.loadCouponFlag();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before setListener and before any presenter load, so the popup and the
        // banner page listener exist by the time results arrive.
        initViews();
        setListener();

        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        // The campus name is shown only for allied schools, and its text is set only when a
        // merchant is stored.
        ViewUtils.setVisible(tv_campus_name, AppHomeConfigUtils.isAlliedSchool());
        if (CityNameFormatter.getMerchant() != null) {
            tv_campus_name.setText(CityNameFormatter.getMerchant().merchant_name);
        }
        _presenter.loadAppConfig();
        _presenter.loadHomeFunctions();
        _presenter.loadBanner();
        _presenter.loadNotice();
        _presenter.refresh();
    }

    @Override
    public void fillBanner(List
            <HomePageImgResponse.ResultBean.BannerBean> bannerList) {
        // Auto scroll is paused while banner data changes and restarted after the dots are
        // rebuilt. On the first call no adapter exists yet, so this stop does nothing.
        stopAutoScroll();
        // The first call creates the adapter. Later calls replace the banners in the existing
        // adapter.
        if (autoScrollViewPagerAdapter == null) {
            autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(bannerList);
            autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
            autoScrollViewPagerAdapter.setLoop(true);
            banner.setAdapter(autoScrollViewPagerAdapter);
            // One indicator dot is made per banner, and the count follows the list just delivered.
            initAutoScrollDots(ListUtils.size(bannerList));
            startAutoScroll();
        } else {
            autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
            autoScrollViewPagerAdapter.setBanners(bannerList);
            initAutoScrollDots(ListUtils.size(bannerList));
            startAutoScroll();
        }

    }

    public void initViews() {
        activity=(MainActivity)getActivity();
        banner.setDirection(AutoScrollViewPager.RIGHT);
        banner.setInterval(5000);
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The looping adapter's pager positions are mapped back to a banner index before a
                // dot is selected. This reads autoScrollViewPagerAdapter, which is assigned by the
                // banner callbacks.
                position = autoScrollViewPagerAdapter.getRealPosition(position);
                resetAutoScrollDots(position);
            }
        });
        categoryPopupWindow = new CategoryPopupWindow(getActivity(), new CategoryAdapter
                .CategoryGridFilterListener() {
            @Override
            public void onFilterSelected(SearchFilter filter, String categoryName, boolean hasChildren) {
                // Any filter chosen in the popup opens the course list for that filter;
                // categoryName and hasChildren are not used here.
                CourseListWebViewActivity.startFrom(visitActivity(), filter);
            }
        });
        // Must run after categoryPopupWindow is constructed, because it writes into that instance.
        fitPopupWindowOverStatusBar(true);
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              activity.setTransparent(false);
            }
        });
    }

    /**
     * Deselects every dot, then selects the one at the given index. With no dots, or an index past
     * the last dot, nothing changes. For example, with 3 dots an index of 3 fails 3 > 2 and
     * returns, leaving the previous selection.
     */
    private void resetAutoScrollDots(int currentSelectedPosition) {
        if (autoScrollDotsContainer != null) {
            int dotCount = autoScrollDotsContainer.getChildCount();
            if (dotCount == 0 || currentSelectedPosition > dotCount - 1) {
                return;
            }
            for (int i = 0; i < dotCount; i++) {
                autoScrollDotsContainer.getChildAt(i).setSelected(false);
            }
            autoScrollDotsContainer.getChildAt(currentSelectedPosition).setSelected(true);
        }
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field on categoryPopupWindow by reflection, on
     * Lollipop and later only. If the field is missing or not accessible, the stack trace is
     * printed and the popup keeps its default setting.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(categoryPopupWindow, needFullScreen);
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
        // Request code 3 links this request, through PermissionResultDispatcher, to the
        // @PermissionGranted and @PermissionDenied handlers below.
        PermissionRequest.newInstance().with(this).permissions(PermissionConstants.Group.LOCATION).requestCode(3).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Forwards the system result so the dispatcher can invoke whichever annotated handler
        // matches the request code.
        PermissionResultDispatcher.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        LocationManager.start(bdLocationListener);
    }

    @Override
    public void switchLocationStatus(boolean enable) {
        // Enabling goes through the permission request again instead of starting location
        // directly, so location is only ever started from the granted handler.
        if (enable) {
            requestLocationPermissions();
        } else {
            LocationManager.stop(bdLocationListener);
        }
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permissionName) {
        toastMsg(R.string.toast_error_location_permission_denied);
        // A denial still writes a location: both coordinates are saved as 0.0.
        CityNameFormatter.saveLocation(0.0, 0.0);
    }

    private BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are ignored. Otherwise city, city code and coordinates are logged, but
            // only longitude and latitude are stored.
            if (bdLocation != null) {
                LogUtils.Logger.INSTANCE.log(TAG, "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(),
                        bdLocation.getLongitude(), bdLocation.getLatitude());
                CityNameFormatter.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city-picker result (request 1, result 2) is handled. The label is re-read from
        // CityNameFormatter, not from the returned Intent.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        }
    }


    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean lessonNumberVisible) {
        // Only showMenu affects this view. The other two flags change nothing here.
        ViewUtils.setVisible(menu, showMenu);
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction>
                                            functionSetResponse) {
        // The grid adapter is created once. Every call, including the first, then hands the list
        // to setFunctions.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(functionSetResponse);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setFunctions(functionSetResponse);
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayDefaultBanner() {
        // Falls back to default images. With no adapter, a new one is built without banners. An
        // existing empty adapter only resumes scrolling. An existing non-empty adapter is
        // re-attached with loop and listener set, and its dot count comes from
        // getDefaultImageCount.
        stopAutoScroll();
        if (autoScrollViewPagerAdapter == null) {
            autoScrollViewPagerAdapter = new AutoScrollViewPagerAdapter(null);
        } else {
            if (autoScrollViewPagerAdapter.isEmpty()) {
                startAutoScroll();
                return;
            }
        }
        autoScrollViewPagerAdapter.setLoop(true);
        autoScrollViewPagerAdapter.setListener(bannerPageActionDelegate);
        banner.setAdapter(autoScrollViewPagerAdapter);
        initAutoScrollDots(autoScrollViewPagerAdapter.getDefaultImageCount());
        startAutoScroll();
    }

    private void initAutoScrollDots(final int dotsNumber) {
        if (autoScrollDotsContainer != null) {
            autoScrollDotsContainer.removeAllViews();
            // The width is chosen in dp before conversion: more than 4 dots use 12 dp, and up to 4
            // use INDICATOR_MAX_WIDTH of 25 dp; for example 5 dots get 12 dp each. Dots are
            // rebuilt from scratch on each call, and the first starts selected to match page 0.
            int imageWidth = dotsNumber > INDICATOR_MAX_WIDTH_USEFUL_SIZE ? 12 : INDICATOR_MAX_WIDTH;
            imageWidth = DensityUtil.dp2px(getActivity(), imageWidth);
            for (int i = 0; i < dotsNumber; i++) {
                View dotItem = LayoutInflater.from(autoScrollDotsContainer.getContext()).inflate(R
                                .layout.widget_homepage_banner_indicator_dot,
                        null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = INDICATOR_HEIGHT;
                layoutParams.width = imageWidth;
                layoutParams.rightMargin = DensityUtil.dp2px(getActivity(), INDICATOR_MARGIN);
                layoutParams.leftMargin = DensityUtil.dp2px(getActivity(), INDICATOR_MARGIN);
                dotItem.setLayoutParams(layoutParams);
                if (i == 0) {
                    dotItem.setSelected(true);
                }
                autoScrollDotsContainer.addView(dotItem);
            }
        }
    }

    /**
     * Both scroll helpers skip the banner while no adapter has been created, so they can be called
     * before any banner data arrives.
     */
    private void startAutoScroll() {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view is created and after it is destroyed, hence the guard.
        // When a view exists, it is set to GONE whenever the fragment is not visible to the user.
        if (getView() != null)
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public String host() {
        return TAG;
    }
}
