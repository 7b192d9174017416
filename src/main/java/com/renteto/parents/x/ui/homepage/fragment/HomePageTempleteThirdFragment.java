/*
 * Drives a home screen with a city picker, search bar, message badge, banner carousel, three large
 * function tiles plus a grid of further functions, an article flipper, a slogan image, and a list
 * that switches between excellent teachers and hot campuses. The presenter fetches the data and
 * calls back into the HomePageView methods here, which fill the bound views. onViewCreated must
 * run initView before setListener, because initView inflates the list header that setListener
 * hooks into. currentTabIndex is the shared state: it picks which list refreshNetWork and
 * refreshData load and what the header's link opens. Pull-to-refresh and RefreshEvent both reload
 * the presenter data plus the current tab's list.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotCampusAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotTeacherAdapter;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.utils.CityType;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class HomePageTempleteThirdFragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView, OnBannerListener {
    private static final String TAG = HomePageTempleteThirdFragment.class.getSimpleName();
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.titlebarNormal)
    RelativeLayout titlebarNormal;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.selectTeacher)
    Button selectTeacher;
    @Bind(R.id.selectCampus)
    Button selectCampus;
    @Bind(R.id.selectTeacherHiden)
    Button selectTeacherHiden;
    @Bind(R.id.selectCampusHiden)
    Button selectCampusHiden;
    @Bind(R.id.courseActionLayout)
    LinearLayout courseActionLayout;
    @Bind(R.id.swipe_target)
    GradationScrollView swipe_target;
    @Bind(R.id.courseClassify)
    ImageView courseClassify;
    @Bind(R.id.otoCourse)
    ImageView otoCourse;
    @Bind(R.id.rollingCourse)
    ImageView rollingCourse;
    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;
    @Bind(R.id.actionLayoutOut)
    LinearLayout actionLayoutOut;
    @Bind(R.id.actionLayoutContainer)
    LinearLayout actionLayoutContainer;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.sloganView)
    ImageView sloganView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.marqueeLayout)
    LinearLayout marqueeLayout;

    /**
     * Screen width in pixels, read once in initView and used to size the banner and the title bar
     * threshold.
     */
    private int screenWidth;
    /**
     * Scroll offset in pixels up to which the normal title bar stays visible, for example 280 on a
     * 750-pixel-wide screen (750 * 28 / 75).
     */
    private int height;
    /**
     * The visible tab buttons and the hidden row's copies are parallel arrays: index 0 is the
     * teacher tab and index 1 the campus tab, so one index selects the same tab in both rows.
     */
    private Button[] mTabs;
    private Button[] mHiddenTabs;
    /**
     * The tab that is showing now, 0 or 1. It is read by the tab switch, the header link and both
     * refresh methods.
     */
    private int currentTabIndex;
    private TextView allCourse;
    private PageRedirectCallback pageRedirectCallback;
    private TextView tvTab;

    /**
     * The first three functions from provideFunctionInfo, opened by the three large tiles; the
     * grid shows only the rest.
     */
    private FunctionSetResponse.ResultBean.PageFunction fun1;
    private FunctionSetResponse.ResultBean.PageFunction fun2;
    private FunctionSetResponse.ResultBean.PageFunction fun3;
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;
    private HomeFunctionAdapter homeFunctionAdapter;
    /**
     * List header holding the tab title and the "view all" link. Both list adapters add this one
     * view as their header.
     */
    private View header;
    private List<HotCampusResponse.ResultBean.HotCampus> hotCampusList;
    private List<ExcellentTeacherResponse.ResultBean.ExcellentTeacher> hotTeacherList;
    private HotTeacherAdapter hotTeacherAdapter;
    private HotCampusAdapter hotCampusAdapter;
    /**
     * The tab a click asks for. It is set in onViewClick before switchContent reads it.
     */
    private int index;
    /**
     * Banner height in pixels. It sizes the banner and is also the scroll offset at which the
     * action row switches to its pinned copy.
     */
    private int bannerHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host activity is not MainActivity, so this
        // fragment can only live there.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView fills allCourse, tvTab and the tab arrays that setListener and
        // later callbacks use, and the banner is sized 750:410 until the server sends its own
        // ratio.
        initView();
        initScrollerWidget();
        initBannerWidget(750, 410);
        setListener();
        _presenter.refreshIfReady(false, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_third_templete;
    }

    @Override
    public void hideTempleteView() {

    }

    /**
     * banner 点击事件回调
     *
     * @param banner 被点击的广告
     **/
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // Banners without a link do nothing when tapped; the others open a web page titled with
        // the banner title.
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientKotActivity.Companion.openFromFragment(this, banner.title, banner.link, false);
        }

    }


    public void setListener() {
        // Each view click stream is throttled and held by the fragment's view subscriptions, while
        // the bus streams below are held by the presenter.
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the one onActivityResult checks when the city screen
                        // returns.
                        ActivityNavigator.router.startForResult(HomePageTempleteThirdFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        //刷新事件
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent refreshEvent) {
                        // Reloads the presenter data and then the list for the current tab, the
                        // same two steps as pull-to-refresh.
                        _presenter.refreshIfReady(false, true, true);
                        refreshNetWork();

                    }
                }));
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
                        // Logged-out users are sent to login instead of the message screen.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.startFrom(visitActivity());
                        } else {
                            LoginActivity.startFrom(getActivity(), null);

                        }
                    }
                }));
        addViewSubscription(RxView.clicks(viewBy(R.id.marqueeLayout))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLoginSuccess = UserSession.isLoggedIn();
                        // When logged out, the key and value go into the URL as empty strings, so
                        // the article list always gets the same query keys.
                        String token_key = isLoginSuccess ? ApiClientConfig.tokenHolder.getTokenKey() : "";
                        String token_val = isLoginSuccess ? ApiClientConfig.tokenHolder.getTokenValue() : "";
                        NewsListActivity.startFrom(visitActivity(), ApiConfig.webBaseUrl + "view/Article/articleList.html" + "?token_key=" + token_key + "&token_val=" + token_val + "&merchant_id=" + ApiClientConfig.getMerchantId());
                    }
                }));
        //首页功能区域
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // The grid's adapter holds only functions from the fourth onward, so
                        // position 0 here is the fourth function overall.
                        FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), pageFunction);
                    }
                }));
        allCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link follows the current tab: 0 opens the teacher search and 1 the campus
                // search. Any other value does nothing.
                switch (currentTabIndex) {
                    case 0:
                        TeacherSearchWebActivity.startFrom(visitActivity(), new SearchFilter.Builder().forTeacher());
                        break;
                    case 1:
                        CampusSearchWebViewActivity.startFrom(visitActivity(), new SearchFilter.Builder().forCampus());
                        break;
                    default:
                        break;
                }
            }
        });

        //下拉开始刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops when the presenter calls refreshCompleted.
                _presenter.refreshIfReady(false, true, true);
                refreshNetWork();
            }
        });
    }

    /**
     * Shows the shared unread count as a badge: null, zero or a negative count hides it; 1 to 9
     * shows the number; 10 or more shows "9+".
     */
    public void setNum() {
        //消息角标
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
     * Precondition: index holds the new tab. The old tab is unselected in both button rows before
     * the new one is selected, so the visible row and the hidden row always mark the same tab.
     */
    public void switchContent() {
        mTabs[currentTabIndex].setSelected(false);
        mHiddenTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[index].setSelected(true);
        mHiddenTabs[index].setSelected(true);
        currentTabIndex = index;
        refreshData();
    }

    //点击事件
    @OnClick({R.id.search, R.id.selectTeacherHiden, R.id.selectTeacher, R.id.selectCampusHiden, R.id.selectCampus,
            R.id.courseClassify, R.id.otoCourse, R.id.rollingCourse})
    public void onViewClick(View view) {
        // The teacher button and its hidden copy give index 0, and the campus pair gives 1.
        // switchContent runs only when the tab actually changes, so tapping the current tab does
        // not reload the list.
        switch (view.getId()) {
            case R.id.search:
                SearchActivity.startFrom(this, new SearchFilter.Builder().forCourse());
                break;
            case R.id.selectTeacherHiden:
            case R.id.selectTeacher:
                index = 0;
                if (currentTabIndex != index) {
                    switchContent();
                }
                break;
            case R.id.selectCampusHiden:
            case R.id.selectCampus:
                index = 1;
                if (currentTabIndex != index) {
                    switchContent();
                }
                break;
            case R.id.courseClassify:
                // fun1 to fun3 are set only by provideFunctionInfo, and a tile is made visible
                // only once its function has been set.
                ModuleRouter.openFunction(getActivity(), fun1);
                break;
            case R.id.otoCourse:
                ModuleRouter.openFunction(getActivity(), fun2);
                break;
            case R.id.rollingCourse:
                ModuleRouter.openFunction(getActivity(), fun3);
                break;
        }
    }


    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on the list so it does not take part in nested scroll
        // dispatch with its parent containers.
        recyclerView.setNestedScrollingEnabled(false);
        city.setText(CityNameFormatter.format(CityType.DEFAULT.cityName()));
        screenWidth = ScreenUtils2.getScreenWidth(visitActivity());
        // Integer math, for example 1080 * 28 / 75 = 403 (403.2 truncated).
        height = screenWidth * 28 / 75;
        //header
        header = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, recyclerView, false);
        allCourse = (TextView) header.findViewById(R.id.allCourse);
        tvTab = (TextView) header.findViewById(R.id.tvTab);
        //数组形式
        mTabs = new Button[2];
        mHiddenTabs = new Button[2];
        //初始化
        mTabs[0] = selectTeacher;
        mTabs[1] = selectCampus;
        mHiddenTabs[0] = selectTeacherHiden;
        mHiddenTabs[1] = selectCampusHiden;
        currentTabIndex = 0;
        // The teacher tab starts selected in both rows to match currentTabIndex 0.
        mTabs[currentTabIndex].setSelected(true);
        mHiddenTabs[currentTabIndex].setSelected(true);
        //首先加载优秀老师
        _presenter.loadExcellentTeachers();
        // 轮播图
        convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void mainNoCoupon() {
        _presenter.loadSecondaryFunctions();
    }

    /**
     * Keeps the server's width:height ratio at full screen width, for example 750 by 410 on a
     * 1080-pixel screen gives 1080 * 410 / 750 = 590. If either dimension is zero or negative, the
     * banner and bannerHeight keep their earlier values.
     */
    private void initBannerWidget(int width, int height) {
        //根据宽高初始化宽高比
        if (height > 0 && width > 0) {
            bannerHeight = screenWidth * height / width;
            ViewGroup.LayoutParams l = convenientBanner.getLayoutParams();
            l.width = screenWidth;
            l.height = bannerHeight;
            convenientBanner.setLayoutParams(l);
        }
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean module_course) {
        // Of the three flags, only the search flag affects this screen.
        ViewUtils.setVisible(searchContainer, showSearch);
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The grid's items default to an empty list, so with three or fewer functions the grid is
        // emptied.
        List<FunctionSetResponse.ResultBean.PageFunction> temps = new ArrayList<>();
        courseClassify.setVisibility(View.GONE);
        otoCourse.setVisibility(View.GONE);
        rollingCourse.setVisibility(View.GONE);
        // With four or more functions, the first three go to the tiles and the rest to the grid.
        // For example, with 5 functions, items 0 to 2 fill the tiles and items 3 and 4 fill the
        // grid. subList is a view backed by functions.
        if (!functions.isEmpty() && functions.size() > 3) {
            fun1 = functions.get(0);
            fun2 = functions.get(1);
            fun3 = functions.get(2);
            courseClassify.setVisibility(View.VISIBLE);
            otoCourse.setVisibility(View.VISIBLE);
            rollingCourse.setVisibility(View.VISIBLE);
            ImageLoader.load(ParentApplication.getContext(), fun1.img_path, courseClassify);
            ImageLoader.load(ParentApplication.getContext(), fun2.img_path, otoCourse);
            ImageLoader.load(ParentApplication.getContext(), fun3.img_path, rollingCourse);
            temps = functions.subList(3, functions.size());
        } else {
            // 不足四个时依次向下显示已有的入口
            switch (functions.size()) {
                case 3:
                    fun3 = functions.get(2);
                    rollingCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getContext(), fun3.img_path, rollingCourse);
                case 2:
                    fun2 = functions.get(1);
                    otoCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getContext(), fun2.img_path, otoCourse);
                case 1:
                    fun1 = functions.get(0);
                    courseClassify.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getContext(), fun1.img_path, courseClassify);
                    break;
            }
        }
        // The adapter is created once and reused; later calls only replace its data.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(temps);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(temps);
    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> teachers) {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        //根据宽高初始化宽高比
        initBannerWidget(width, height);
        convenientBanner.update(banners);
    }


    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse response) {
        // A null response with an existing adapter clears the list. With no adapter yet, nothing
        // happens.
        if (response != null) {
            hotTeacherList = response.result.data;
            if (hotTeacherAdapter == null) {
                hotTeacherAdapter = new HotTeacherAdapter();
                // A tapped teacher opens the detail page with a JSON argument holding only its
                // teacher_id.
                hotTeacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExcellentTeacherResponse.ResultBean.ExcellentTeacher>() {
                    @Override
                    public void onItemClick(int position, ExcellentTeacherResponse.ResultBean.ExcellentTeacher excellentTeacher) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("teacher_id", excellentTeacher.id);
                            TeacherDetailWebActivity.startFrom(visitActivity(), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                hotTeacherAdapter.addHeaderView(header);
            }
            // The adapter is set again on each call, because the list may be showing the campus
            // adapter.
            recyclerView.setAdapter(hotTeacherAdapter);
            hotTeacherAdapter.setData(response.result.data);
        } else if (hotTeacherAdapter != null) {
            recyclerView.setAdapter(hotTeacherAdapter);
            hotTeacherAdapter.setData(null);
        }

    }

    @Override
    public void displayHotCampus(HotCampusResponse response) {
        // Same steps as the teacher list: build the adapter once with the shared header, set it on
        // the list, then load the data. A null response clears the data of an existing adapter.
        if (response != null) {
            hotCampusList = response.result.data;
            if (hotCampusAdapter == null) {
                hotCampusAdapter = new HotCampusAdapter();
                hotCampusAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotCampusResponse.ResultBean.HotCampus>() {
                    @Override
                    public void onItemClick(int position, HotCampusResponse.ResultBean.HotCampus hotCampus) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The detail page receives a JSON argument holding only campus_id.
                            jsonObject.put("campus_id", hotCampus.campus_id);
                            CampusDetailWebViewActivity.startFrom(visitActivity(), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                hotCampusAdapter.addHeaderView(header);
            }
            recyclerView.setAdapter(hotCampusAdapter);
            hotCampusAdapter.setData(response.result.data);
        } else if (hotCampusAdapter != null) {
            recyclerView.setAdapter(hotCampusAdapter);
            hotCampusAdapter.setData(null);
        }
    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean recommendSet) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> classLessons) {
    }

    @Override
    public void fillSlogan(List<String> slogans) {
        // Hidden first, so a null or empty list leaves the slogan hidden.
        sloganView.setVisibility(View.GONE);
        if (slogans == null || slogans.isEmpty()) return;
        sloganView.setVisibility(View.VISIBLE);
        for (String slogan : slogans) {
            // Each URL is loaded into the same sloganView. A failed load shows the default_slogan
            // image.
            ImageLoader.load(ParentApplication.getContext(), slogan,
                    sloganView, new RequestOptions().error(R.mipmap.default_slogan));
        }
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> articles) {

        // The flipper is cleared before adding rows, so repeated calls do not pile up entries.
        // With no articles, it gets a single placeholder row.
        viewFlipper.removeAllViews();
        if (ListUtils.size(articles) > 0) {
            for (ArticleInfoResponse.ArticleInfo info : articles) {
                View view = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
                ((TextView) view.findViewById(R.id.tvInfos)).setText(info.name);
                viewFlipper.addView(view);
            }
        } else {
            View view = View.inflate(visitActivity(), R.layout.view_kaoqin_tips, null);
            ((TextView) view.findViewById(R.id.tvInfos)).setText("暂时还无资讯信息哟~");
            viewFlipper.addView(view);
        }
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    private void initScrollerWidget() {
        swipe_target.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title bar shows while the offset is at most height and hides beyond it.
                if (y <= 0) {
                    titlebarNormal.setVisibility(View.VISIBLE);
                } else if (y > 0 && y <= height) {
                    float scale = (float) y / height;
                    float alpha = (255 * scale);
                    titlebarNormal.setVisibility(View.VISIBLE);
                } else {
                    titlebarNormal.setVisibility(View.GONE);
                }
                // Past the banner, the inline action row turns INVISIBLE, which keeps its space in
                // the layout, and the pinned copy in the container shows. Above the banner, the
                // pinned copy is GONE.
                if (y >= bannerHeight) {
                    actionLayoutOut.setVisibility(View.INVISIBLE);
                    actionLayoutContainer.setVisibility(View.VISIBLE);
                } else {
                    actionLayoutContainer.setVisibility(View.GONE);
                    actionLayoutOut.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists or after it is destroyed, and this hint can
        // arrive then.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 (the city picker) with result code 2 updates the city label and reloads
        // the current tab. Any other pair is ignored.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(CityType.DEFAULT.cityName()));
            refreshData();
        }
    }

    /**
     * 刷新网络数据
     */
    public void refreshNetWork() {
        // Reloads only the current tab's list; other index values load nothing.
        switch (currentTabIndex) {
            case 0:
                _presenter.loadExcellentTeachers();
                break;
            case 1:
                _presenter.loadHotCampus();
                break;
        }
    }

    /**
     * Both cached lists are cleared first, then the header text is set for the current tab and the
     * list is shown or loaded.
     */
    public void refreshData() {
        hotTeacherList = null;
        hotCampusList = null;
        switch (currentTabIndex) {
            case 0:
                tvTab.setText("优秀老师");
                allCourse.setText("查看全部老师");
                if (hotTeacherList != null) {
                    recyclerView.setAdapter(hotTeacherAdapter);
                    hotTeacherAdapter.setData(hotTeacherList);
                } else {
                    _presenter.loadExcellentTeachers();
                }
                break;
            case 1:
                tvTab.setText("热门校区");
                allCourse.setText("查看全部校区");
                if (hotCampusList != null) {
                    recyclerView.setAdapter(hotCampusAdapter);
                    hotCampusAdapter.setData(hotCampusList);
                } else {
                    _presenter.loadHotCampus();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A release on FeaturedGoodsAdapter is made here when the view goes away, although this
        // screen does not create that adapter itself.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts in onResume and stops in onStop, so the banner does not rotate while the
        // screen is stopped.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }
}
