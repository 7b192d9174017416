/*
 * Drives one home page layout: a banner with a card laid over its lower edge, a search bar, a city
 * picker, a message badge, three fixed function slots and a grid for any further functions, all
 * refreshed by pull-to-refresh. Once the view is created, it wires click, bus and refresh
 * listeners, sizes the banner and asks the HomePagePresenter to load. The presenter answers
 * through the HomePageView callbacks; this template fills only the banner, app-config, function
 * and refresh-finished ones and leaves the other section callbacks empty. The pull-down header is
 * reached by reflection so that the toolbar hides while pulling and returns once a refresh
 * completes.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页 - 模板006
 */
public class HomePageTemplet006Fragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView, OnBannerListener {
    private static final String TAG = HomePageTemplet006Fragment.class.getSimpleName();

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    /**
     * Grid for the functions after the first three; its adapter is created on the first
     * provideFunctionInfo call.
     */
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
    /**
     * Sized by initBannerWidget, first with a default ratio and later with the one fillBanner
     * receives.
     */
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    /**
     * Its top margin is set to the banner height minus 45 so that it overlaps the banner's bottom
     * edge.
     */
    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;

    //第一步:屏幕宽度
    private int screenWidth;
    //第二步:计算轮播图高度
    private int bannerHeight;

    /*功能icon + 文字*/
    @Bind(R.id.img_01)
    ImageView img_01;
    @Bind(R.id.img_02)
    ImageView img_02;
    @Bind(R.id.img_03)
    ImageView img_03;
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.tv_03)
    TextView tv_03;

    @Bind(R.id.linearLayout_01)
    LinearLayout linearLayout_01;
    @Bind(R.id.linearLayout_02)
    LinearLayout linearLayout_02;
    @Bind(R.id.linearLayout_03)
    LinearLayout linearLayout_03;

    /*功能封装*/
    private FunctionSetResponse.ResultBean.PageFunction fun1;
    /**
     * fun1 to fun3 hold the functions behind the three fixed slots and are read by onClick. A call
     * with fewer functions leaves the unused ones at their earlier value but hides their slots.
     */
    private FunctionSetResponse.ResultBean.PageFunction fun2;
    private FunctionSetResponse.ResultBean.PageFunction fun3;

    private PageRedirectCallback pageRedirectCallback;
    //适配器
    private HomeFunctionAdapter homeFunctionAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other context makes this cast throw
        // ClassCastException when the fragment attaches.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_006;
    }

    //第三步:轮播图自适应代码
    private void initBannerWidget(int width, int height) {
        // Scales the banner to the full screen width while keeping the width:height ratio. The
        // product test skips resizing when either side is zero, which also keeps the division away
        // from zero. For example, with 750 by 410 on a 1080 px wide screen, bannerHeight =
        // 410*1080/750 = 590 after integer division, and the card's top margin becomes 590 - 45 =
        // 545.
        if (width * height > 0) {
            screenWidth = ScreenUtils2.getScreenWidth(visitActivity());
            bannerHeight = (height * screenWidth) / width;

            ViewGroup.LayoutParams banner = convenientBanner.getLayoutParams();
            // The cast assumes the card sits in a RelativeLayout.
            RelativeLayout.LayoutParams marqueeCardViewParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
            banner.width = screenWidth;
            banner.height = bannerHeight;
            marqueeCardViewParams.setMargins(0, bannerHeight - 45, 0, 0);
            convenientBanner.setLayoutParams(banner);
            marqueeCardView.setLayoutParams(marqueeCardViewParams);
        }
    }

    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // Banners without a link do nothing when tapped; otherwise the link opens in the in-app
        // web page under the banner title.
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientKotActivity.Companion.openFromFragment(this, banner.title, banner.link, false);
        }
    }

    /**
     * Called once from onViewCreated. Click streams pass through throttleClicks and are kept with
     * addViewSubscription, while the two RxBus streams are kept through the presenter's
     * addSubscription.
     */
    public void setListener() {
        addViewSubscription(RxView.clicks(city).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is what onActivityResult checks for to pick up a newly chosen
                // city.
                ActivityNavigator.INSTANCE.startForResult(HomePageTemplet006Fragment.this, ChangeCityActivity.class, 1);
            }
        }));
        //监听刷新事件
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                // A RefreshEvent reloads only the app config and banner images rather than calling
                // reloadAll as pull-to-refresh does.
                _presenter.loadAppConfig();
                _presenter.loadHomeImages();
            }
        }));

        addViewSubscription(RxView.clicks(search).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.startFrom(HomePageTemplet006Fragment.this, new SearchFilter.Builder().forCourse());
            }
        }));
        //消息数量
        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class).subscribe(new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
                // The event itself is not read; setNum reads the shared static
                // MessageCountEvent.count.
                setNum();
            }
        }));
        //首页消息点击事件
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage)).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Messages need a session, so a signed-out user is sent to login instead.
                if (UserSession.isLoggedIn())
                    MessageActivity.startFrom(HomePageTemplet006Fragment.this);
                else
                    LoginActivity.startFrom(getActivity(), null);
            }
        }));

        addViewSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.throttleClicks()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // Positions index the adapter's list, which holds only the functions after the
                // first three.
                int position = event.position();
                FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction)
                        featuredCategories.getAdapter().getItem(position);
                ModuleRouter.openFunction(getActivity(), item);
            }
        }));

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads through the presenter; the spinner stops when refreshCompleted is called
                // back.
                _presenter.reloadAll(false, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's request 1 together with result code 2 updates the city label and
        // asks the presenter to refresh if the city changed.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
            _presenter.refreshIfCityChanged(true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, with each start matched by the stop
        // below.
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    @OnClick({R.id.linearLayout_01, R.id.linearLayout_02, R.id.linearLayout_03})
    public void onClick(View view) {
        // Each row maps to its slot's function, and any other id falls through with no action.
        switch (view.getId()) {
            case R.id.linearLayout_01:
                ModuleRouter.openFunction(getActivity(), fun1);
                break;
            case R.id.linearLayout_02:
                ModuleRouter.openFunction(getActivity(), fun2);
                break;
            case R.id.linearLayout_03:
                ModuleRouter.openFunction(getActivity(), fun3);
                break;
        }
    }

    /**
     * 消息数量
     */
    public void setNum() {
        // Badge rule: null or a count of 0 or less hides the badge, 1 to 9 show the number, and
        // anything higher shows "9+". For example, 12 gives "9+" and 4 gives "4".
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
        // Listeners are wired before the presenter is asked to load, so the bus and refresh
        // handlers exist when results arrive. The banner starts with a 750 by 410 ratio and the
        // images from AppConfig, and fillBanner later resizes it.
        setListener();
        initBannerWidget(750, 410);
        convenientBanner.setImages(AppConfig.getBannerImages()).setImageLoader(new BannerImageLoader()).setOnBannerListener(this).start();
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getValue()));
        // Needs swipeToLoadLayout already bound, and runs before loading so the toolbar handling
        // is in place for the first pull.
        reflectSwipeToLoadHeaderActions();
        _presenter.refreshIfReady(false, false, false);
    }

    /**
     * Turns true the first time setUserVisibleHint reports visible while the view exists.
     */
    private boolean isInited = false;
    /**
     * Tracks whether the current pull has ended, so onReset knows whether to show the toolbar
     * again; it is true outside a pull.
     */
    boolean isCompleted = true;


    //利用反射及设置 SwipeTrigger 事件实现导航的显示与隐藏
    private void reflectSwipeToLoadHeaderActions() {
        try {
            // Reads the layout's private mHeaderView field. If the field is missing or the header
            // is not a RefreshHeaderView, no delegate is set and the catch swallows the reflection
            // error, so the toolbar is left alone during pulls.
            Field mHeaderField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderField.isAccessible()) {
                mHeaderField.setAccessible(true);
            }
            View mHeaderView = (View) mHeaderField.get(swipeToLoadLayout);
            if (mHeaderView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) mHeaderView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // A pull is starting, so the toolbar is hidden for its duration.
                        isCompleted = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        // Released into a refresh, so the toolbar stays hidden until complete is
                        // reported.
                        isCompleted = false;
                    }

                    @Override
                    public void complete() {
                        isCompleted = true;
                    }

                    @Override
                    public void onReset() {
                        // Shows the toolbar only if the pull was never released or its refresh
                        // completed. For example, onPrepare, onRelease, complete, onReset shows
                        // it, while onPrepare, onRelease, onReset leaves it hidden.
                        if (isCompleted)
                            toolbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> homeBanner, int width, int height) {
        // Resizes before updating so the new images are drawn at the ratio passed in.
        initBannerWidget(width, height);
        convenientBanner.update(homeBanner);
    }

    /**
     * This template has no view for this section, so the data is dropped; the same holds for the
     * other empty display and provide callbacks below.
     */
    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean result) {
    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> result) {
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> result) {
    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse result) {
    }

    @Override
    public void displayHotCampus(HotCampusResponse result) {
    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> result) {
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> result) {
    }

    @Override
    public void fillSlogan(List<String> slogan) {
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean hasCouponBag) {
        // Only the search flag applies to this template; the other two flags are ignored.
        ViewUtils.setVisible(searchContainer, showSearch);
    }

    @Override
    public void refreshCompleted() {
        // Ends the spinner that pull-to-refresh started.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void hideTempleteView() {
    }

    @Override
    public void mainNoCoupon() {
        //主界面无优惠券
        _presenter.loadSecondaryFunctions();
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // All three slots start hidden so that each call shows only the slots the new list fills.
        linearLayout_01.setVisibility(View.GONE);
        linearLayout_02.setVisibility(View.GONE);
        linearLayout_03.setVisibility(View.GONE);

        List<FunctionSetResponse.ResultBean.PageFunction> less3Functions = new ArrayList<>();//第四个以后数据
        // With more than three functions, the first three fill the fixed slots and the rest go to
        // the grid. For example, five functions put indexes 0 to 2 in the slots and 3 to 4 in the
        // grid.
        if (!functions.isEmpty() && functions.size() > 3) {
            //当大于3个key
            fun1 = functions.get(0);
            fun2 = functions.get(1);
            fun3 = functions.get(2);
            //更改显示
            tv_01.setText(fun1.name);
            tv_02.setText(fun2.name);
            tv_03.setText(fun3.name);

            //显示
            linearLayout_01.setVisibility(View.VISIBLE);
            linearLayout_02.setVisibility(View.VISIBLE);
            linearLayout_03.setVisibility(View.VISIBLE);

            //加载图片
            ImageLoader.load(ParentApplication.getInstance(), fun1.img_path, img_01);
            ImageLoader.load(ParentApplication.getInstance(), fun2.img_path, img_02);
            ImageLoader.load(ParentApplication.getInstance(), fun3.img_path, img_03);

            less3Functions = functions.subList(3, functions.size());
        } else {
            // With three or fewer, the cases fall through with no break until case 1: 3 fills all
            // three slots, 2 fills slots 2 and 1, and 1 fills slot 1. An empty list matches no
            // case and leaves every slot hidden, and in all these cases the grid gets an empty
            // list.
            switch (functions.size()) {
                case 3:
                    fun3 = functions.get(2);
                    tv_03.setText(fun3.name);
                    linearLayout_03.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), fun3.img_path, img_03);
                case 2:
                    fun2 = functions.get(1);
                    tv_02.setText(fun2.name);
                    linearLayout_02.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), fun2.img_path, img_02);
                case 1:
                    fun1 = functions.get(0);
                    tv_01.setText(fun1.name);
                    linearLayout_01.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), fun1.img_path, img_01);
                    break;
            }
        }

        // The adapter is made on the first call only; later calls hand the new list to setData.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(less3Functions);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(less3Functions);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the hint is recorded. Afterwards, the root is hidden with
        // GONE whenever the fragment is not the visible page.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !isInited) {
                isInited = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
