/*
 * Drives the home tab screen. On view creation it sizes the banner and shortcut tiles, wires
 * click, event-bus and pull-to-refresh listeners, then asks the presenter to load data. The
 * presenter calls back through the HomePageView methods to fill the banner, the discount pager and
 * the hot-goods list. Scrolling fades the toolbar and status-bar placeholder in using a brand
 * colour, based on heights measured after layout and measured again whenever the goods list
 * changes. A hook on the refresh header, reached by reflection, hides the toolbar during a pull
 * and shows it again once the refresh completes. Several view callbacks have empty bodies, so
 * those presenter results are dropped on this screen.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.NearestCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.MainTab;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedCategoriesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.GrabDiscountPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RecommendedCoursesAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.pager.PageTransformer;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageNewFragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView, OnBannerListener {
    private final static String TAG = "HomePageFragment";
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
    @Bind(R.id.featuredGoods)
    FixedListView featuredGoods;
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
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.ivQueryCourse)
    ImageView ivQueryCourse;
    @Bind(R.id.ivQueryCampus)
    ImageView ivQueryCampus;
    @Bind(R.id.one)
    ViewStub one;

    @Bind(R.id.two)
    ViewStub two;

    @Bind(R.id.llGroupBuy)
    LinearLayout llGroupBuy;

    /**
     * Looked up with viewBy only after a ViewStub is inflated in initMultipleView. ivQueryOneToOne
     * stays null unless the teacher-entry branch ran.
     */
    ImageView ivQueryTeacher;
    ImageView ivQueryOneToOne;
    private List<CarouselResponse.Result.Carousel> localImages = new ArrayList<>();
    private List<AdInfo> advList = null;
    private RecommendedCoursesAdapter recommendedCoursesAdapter;
    private FeaturedCategoriesAdapter featuredCategoriesAdapter;
    private PageRedirectCallback pageRedirectCallback;
    /**
     * These three heights stay 0 until getScrollAbleHeight runs in a posted task after layout.
     * While scrollAbleHeight is 0, the scroll listener returns early instead of dividing.
     */
    private int titleBarHeight = 0;
    private int scrollerHeight = 0;
    private int scrollAbleHeight = 0;
    /**
     * Shared by the refresh-header trigger callbacks to decide whether onReset may show the
     * toolbar again.
     */
    boolean isCompleted = true;
    /**
     * False until the first visible hint that arrives with a view, so the first time the tab
     * becomes visible it skips reloadHomeData and only later visits reload.
     */
    private boolean isInited = false;
    private NearestCampusResponse.Result nearestCampus;
    /**
     * Rebuilt on every initGrabDiscount call, so these always refer to the most recently inflated
     * discount block.
     */
    private View discountView;
    private LinearLayout llGrabDiscount;
    private ViewPager vpGrabDiscount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity. Any other context makes this cast throw
        // ClassCastException.
        pageRedirectCallback = (MainActivity) context;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    private void initBannerWidget(int w, int h) {
        //banner的高度需要计算加载的图片尺寸
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth(visitActivity());
        // Height keeps the w:h ratio at full screen width, using integer division. For example,
        // with w=750, h=410 and a 1080 px screen: 1080*410/750 = 590.4, stored as 590.
        params.height = (params.width * h) / w;
        convenientBanner.setLayoutParams(params);
    }

    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // A banner with a null or empty link does nothing when clicked.
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientKotActivity.Companion.openFromFragment(this, banner.title, banner.link, false);
        }
    }

    public void setListener() {
        // Each click stream is throttled before it is handled, so rapid taps open one screen.
        // Request code 1 here is the one onActivityResult checks for a city change.
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ActivityNavigator.ActivityRouter.startForResult(HomePageNewFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forCourse());
                    }
                }));
        // Registered on the presenter rather than through addViewSubscription, so its lifetime
        // follows the presenter's subscriptions. Every MessageCountEvent simply re-reads the
        // shared static count via setNum.
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class)
                .subscribe(new Action1<MessageCountEvent>() {
                    @Override
                    public void call(MessageCountEvent messageCountEvent) {
                        setNum();
                    }
                }));
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.startFrom(HomePageNewFragment.this);
                        } else {
                            LoginActivity.startFrom(getActivity(), null);
                        }
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        // A category with an empty level switches the main activity to the HOME
                        // tab. Otherwise the local category table is queried by level and only the
                        // first match is used. When nothing matches, a plain course filter is sent
                        // with checkCategory true. The elapsed time is logged.
                        int position = event.position();
                        long startTime = System.currentTimeMillis();
                        String categoryName = featuredCategoriesAdapter.getCategory(position).name;
                        String level = featuredCategoriesAdapter.getCategory(position).level;
                        if (TextUtils.isEmpty(level)) {
                            if (pageRedirectCallback != null) {
                                pageRedirectCallback.to(MainTab.HOME);
                            }
                        } else {
                            LogUtils.Logger.INSTANCE.log(TAG, categoryName);
                            List<Category> categories = DbTools.getCategoryHelper()
                                    .queryBuilder()
                                    .where(CategoryDao.Properties.Level.eq(level)).build()
                                    .list();
                            boolean checkCategory = false;
                            SearchFilter filter;
                            if (categories.size() >= 1) {
                                filter = new SearchFilter.Builder().withCategory(categories.get(0)).forCourse();
                                checkCategory = false;
                            } else {
                                filter = new SearchFilter.Builder().forCourse();
                                checkCategory = true;
                            }
                            SearchListActivity.startFrom(HomePageNewFragment.this, filter, categoryName, checkCategory);
                            LogUtils.Logger.INSTANCE.log(TAG, "Search category cost %sms", System.currentTimeMillis() - startTime);
                        }
                    }
                }));
        // A pull-to-refresh reloads through the presenter. The spinner keeps running until the
        // presenter calls refreshCompleted.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadAll(true, false);
            }
        });
    }


    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void mainNoCoupon() {

    }

    /**
     * A null count or a count of zero or less hides the badge. Counts from 1 to 9 are shown as
     * digits, and anything above 9 shows "9+". For example, 12 becomes "9+".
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

    /**
     * The order matters. Listeners and sizes are set up while the bound views exist. The banner is
     * sized before start() renders it. The scroller and header hooks are installed before the
     * presenter is asked to refresh, so results arriving afterwards land in prepared views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        setListener();
        initBannerWidget(750, 410);
        convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                //开始进行banner渲染
                .start();
        initMultipleView();
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
        initScrollerWidget();
        reflectSwipeToLoadHeaderActions();
        _presenter.refreshIfReady(true, false, false);
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> response) {

    }


    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> data) {

    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean data) {
        initGrabDiscount(data);
        initFeaturedGoods(data);

    }

    public void initMultipleView() {
        // Each tile is half the screen width minus 14dp. Height scales (width − 6dp) by 176/348,
        // then adds 6dp back. For example, with a 1080 px screen at density 3: width = (1080 −
        // 42)/2 = 519, and height = (519 − 18)*176/348 + 18 = 253 + 18 = 271.
        int width = (ScreenUtils2.getScreenWidth(visitActivity()) - ScreenUtils2.dp2px(visitActivity(), 14)) / 2;
        int height = (width - ScreenUtils2.dp2px(visitActivity(), 6)) * 176 / 348 + ScreenUtils2.dp2px(visitActivity(), 6);
        ViewUtils.setSize(ivQueryCampus, width, height);
        ViewUtils.setSize(ivQueryCourse, width, height);
        // Only one of the two stubs is inflated. A ViewStub can be inflated once, and a second
        // call throws IllegalStateException, so this method must run only once per created view.
        if (LoginConfig.isTeacherEntryEnabled()) {
            two.inflate();
            ivQueryTeacher = viewBy(R.id.ivQueryTeacher);
            ivQueryOneToOne = viewBy(R.id.ivQueryOneToOne);
            ViewUtils.setSize(ivQueryTeacher, width, height);
            ViewUtils.setSize(ivQueryOneToOne, width, height);
            ivQueryTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forTeacher());
                }
            });

            ivQueryOneToOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forOneToOne());
                }
            });
        } else {
            one.inflate();
            ivQueryTeacher = viewBy(R.id.ivQueryTeacher);
            // With no one-to-one tile, the teacher tile takes a taller 366/348 ratio. With the
            // numbers above: 501*366/348 = 526, plus 18 gives 544.
            height = (width - ScreenUtils2.dp2px(visitActivity(), 6)) * 366 / 348 + ScreenUtils2.dp2px(visitActivity(), 6);
            ViewUtils.setSize(ivQueryTeacher, width, height);
            ivQueryTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forTeacher());
                }
            });
        }
        ivQueryCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forCampus());
            }
        });

        ivQueryCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.startFrom(HomePageNewFragment.this, new SearchFilter.Builder().forCourse());
            }
        });

    }

    public void initGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean data) {
        // The container is emptied first, so repeated presenter results replace the discount block
        // instead of stacking copies. A null result or an empty discount list hides the container
        // and stops here.
        llGroupBuy.removeAllViews();
        if (data == null || data.discount_goods.isEmpty()) {
            llGroupBuy.setVisibility(View.GONE);
            return;
        } else {
            llGroupBuy.setVisibility(View.VISIBLE);
        }
        discountView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_discount, null, false);
        llGrabDiscount = (LinearLayout) discountView.findViewById(R.id.llGrabDiscount);
        vpGrabDiscount = (ViewPager) discountView.findViewById(R.id.vpGrabDiscount);
        vpGrabDiscount.setPageMargin(40);
        // The offscreen limit equals the item count, so every discount page stays created while
        // swiping.
        vpGrabDiscount.setOffscreenPageLimit(data.discount_goods.size());
        vpGrabDiscount.setPageTransformer(true, new PageTransformer());
        vpGrabDiscount.setAdapter(new GrabDiscountPagerAdapter(data.discount_goods, getActivity()));
        // With more than one item, the pager starts on index 1 and the background is bg1 to match.
        // onPageSelected then keeps the background in step by building the drawable name
        // "grab_discount_bg" + position, so each page index needs a drawable of that name.
        if (data.discount_goods.size() > 1) {
            vpGrabDiscount.setCurrentItem(1);
            llGrabDiscount.setBackgroundResource(R.mipmap.grab_discount_bg1);
        } else {
            llGrabDiscount.setBackgroundResource(R.mipmap.grab_discount_bg0);
        }
        discountView.findViewById(R.id.tvMoreLesson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFilter filter = new SearchFilter.Builder().forCourse();
                CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
                courseFilter.typeCode = "3";
                SearchListActivity.startFrom(getActivity(), filter, courseFilter);
            }
        });


        vpGrabDiscount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                llGrabDiscount.setBackgroundResource(ViewUtils.getDrawableId(getActivity(), "grab_discount_bg" + position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The block is inflated with a null parent, so its attachment happens only here, after all
        // listeners are wired.
        llGroupBuy.addView(discountView);
    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {

    }

    @Override
    public void displayHotCampus(final HotCampusResponse campusResponse) {

    }


    @Override
    public void hideTempleteView() {

    }

    /**
     * Must run after layout, since it reads measured heights. It is always invoked from a task
     * posted to the decor view. scrollAbleHeight is the content height minus the status-bar height
     * plus the visible frame's top. For example, content 3000, status bar 72 and rect.top 72 give
     * 3000, while rect.top 0 gives 2928.
     */
    public void getScrollAbleHeight() {
        titleBarHeight = toolbar.getHeight();
        int[] location = new int[2];
        toolbar.getLocationInWindow(location);
        scrollerHeight = scroller.getChildAt(0).getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        scrollAbleHeight = scrollerHeight - ScreenUtils2.getStatusBarHeight(getActivity()) + rect.top;

    }


    private void initScrollerWidget() {
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getScrollAbleHeight();
            }
        });

        scroller.addOnScrollChangedListener(new CallbackableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Skips fading until the measured scrollable height exceeds the toolbar height.
                // This also covers the unmeasured case where both are 0.
                if (scrollAbleHeight <= titleBarHeight) {
                    return;
                }
                // Alpha grows with scroll offset t and is clamped to 0–255. With scrollAbleHeight
                // 3000, t=300 gives 76500/3000 = 25, times 4 = 100. t=753 gives 64*4 = 256, which
                // is clamped to 255. A negative t from overscroll is clamped to 0.
                int alpha = (255 * t) / scrollAbleHeight * 4;
                if (alpha > 255) {
                    alpha = 255;
                }

                if (alpha < 0) {
                    alpha = 0;
                }

                // Each brand case uses its own RGB for both toolbar and placeholder. When the
                // status bar is not translucent, the placeholder fades to black instead.
                switch (LoginConfig.brand) {
                    case Mec:
                        toolbar.setBackgroundColor(Color.argb(alpha, 244, 129, 32));
                        if (StatusBarUtils.isTranslucent) {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 244, 129, 32));
                        } else {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                        }
                        break;
                    case YiXueTang:
                        toolbar.setBackgroundColor(Color.argb(alpha, 52, 165, 53));
                        if (StatusBarUtils.isTranslucent) {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 52, 165, 53));
                        } else {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                        }
                        break;
                    default:
                        toolbar.setBackgroundColor(Color.argb(alpha, 202, 39, 41));
                        if (StatusBarUtils.isTranslucent) {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 202, 39, 41));
                        } else {
                            statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                        }
                        break;
                }
                // 255/2 is 127 in integer arithmetic, so alpha 128 and above switches the search
                // views to their selected state, and 127 and below clears it.
                if (alpha > (255 / 2)) {
                    searchAreaToDarkMode();
                } else {
                    searchAreaToLightMode();
                }
            }
        });
    }

    private void searchAreaToDarkMode() {
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    private void searchAreaToLightMode() {
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    /**
     * Reads SwipeToLoadLayout's private mHeaderView field by reflection. The hook is only
     * installed when that header is a RefreshHeaderView. Any exception is swallowed, in which case
     * the toolbar simply stays visible during pulls.
     */
    private void reflectSwipeToLoadHeaderActions() {
        Field field;
        try {
            field = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            View mHeaderView = (View) field.get(swipeToLoadLayout);
            if (!(mHeaderView instanceof RefreshHeaderView)) return;

            RefreshHeaderView refreshHeaderView = (RefreshHeaderView) mHeaderView;
            // Sequence for a full refresh: onPrepare hides the toolbar and sets isCompleted true,
            // onRelease sets it false, complete sets it true, then onReset shows the toolbar. A
            // pull abandoned before release keeps the true set in onPrepare, so onReset still
            // restores the toolbar.
            refreshHeaderView.setTriggerDelegate(new SwipeTrigger() {
                @Override
                public void onPrepare() {
                    isCompleted = true;
                    toolbar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onSwipe(int yScrolled, boolean isComplete) {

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
        } catch (Exception e) {
        }
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> response) {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int w, int h) {
        // The w and h arguments are not used here. The banner keeps the size set by
        // initBannerWidget in onViewCreated.
        convenientBanner.update(banners);
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean recommendedCampus) {

    }

    @Override
    public void fillSlogan(List<String> descList) {

    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, so the banner does not keep cycling
        // while the fragment is not visible.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> teacherBeanList) {


    }

    private void initFeaturedGoods(final DiscountHotRecommendGoodsResponse.ResultBean response) {
        if (response == null) return;
        // The header row and adapter are created once per view. onDestroyView nulls the adapter,
        // so a recreated view gets its header and adapter attached again.
        if (recommendedCoursesAdapter == null) {
            View view = View.inflate(visitActivity(), R.layout.recommended_courses_head, null);
            recommendedCoursesAdapter = new RecommendedCoursesAdapter(visitActivity());
            featuredGoods.addHeaderView(view);
            featuredGoods.setAdapter(recommendedCoursesAdapter);
        }
        ViewUtils.setVisible(featuredGoods, !response.hot_goods.isEmpty());
        recommendedCoursesAdapter.setGoods(response.hot_goods);
        //点击产品
        featuredGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header row, so list position i maps to hot_goods index i − 1,
                // and header clicks are ignored.
                if (i != 0) {
                    CourseDetailsActivity.startFrom(getActivity(), response.hot_goods.get(i - 1).id);
                }
            }
        });

        //滑动高度处理
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getScrollAbleHeight();
            }
        });
    }

    /**
     * Hides or shows the whole root view with the hint. Only when a view exists does the first
     * visible hint set isInited. Every later visible hint reloads the home data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the city picker) combined with result code 2 updates the city label
        // and asks the presenter to refresh for the new city.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
            _presenter.refreshIfCityChanged(true, false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the next view is created, so the null adapter forces initFeaturedGoods to
        // rebuild the header and adapter on the new list.
        FeaturedGoodsAdapter.release();
        recommendedCoursesAdapter = null;
    }
}
