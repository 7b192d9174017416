/*
 * Shows the home page, a scrolling list backed by HomePageTempleteAdapter under a toolbar that
 * holds the city name, a search field and a message badge. The presenter loads data and calls back
 * through the HomePageView methods, and several of these pass their data to the adapter, while
 * refreshCompleted ends a pull-to-refresh. onViewCreated creates the adapter before setListener
 * runs, because setListener gives the adapter its click callback. While the list scrolls, the
 * toolbar and status-bar strip fade from transparent to the theme color over a distance taken from
 * the screen height, and the search area switches between two selected states.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomePageTempleteAdapter;
import com.renteto.parents.x.ui.homepage.callback.HomePageImageCallback;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.SearchHints;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页fragment
 */

public class HomePageTempletFragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView {

    private static final String TAG = HomePageTempletFragment.class.getSimpleName();
    /**
     * The bound fields are set by the view binder when the view is bound and reset to null on
     * unbind, so they are only usable between those two points.
     */
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    /**
     * Toolbar opacity from 0 to 255, recomputed only while the scroll offset is inside the fade
     * range.
     */
    private float alpha;
    /**
     * Set in onAttach by casting the host context, so the host must be a MainActivity.
     */
    private PageRedirectCallback pageRedirectCallback;

    /**
     * Passed to the adapter in setListener, and it turns taps on list items into navigation. A
     * banner whose link is null or empty opens nothing.
     */
    private HomePageImageCallback pageTempleteClickListener = new HomePageImageCallback() {
        @Override
        public void openBannerLink(HomePageImgResponse.ResultBean.BannerBean banner) {
            if (!TextUtils.isEmpty(banner.link))
                WebClientKotActivity.Companion.openFromFragment(HomePageTempletFragment.this,banner.title,banner.link,false);
        }

        @Override
        public void openAttendanceDetails(String title, String studentId, String goodsId) {
            AppConfigHelper.openAttendanceDetails(HomePageTempletFragment.this.getActivity(), title, studentId, goodsId);
        }

        @Override
        public void openCourseDetail(String goodsId) {
            AppConfigHelper.openCourseDetail(HomePageTempletFragment.this.getActivity(), goodsId);
        }
    };

    /**
     * Running sum of every vertical dy the list reports, which is how far the list has scrolled
     * down from its top.
     */
    private int overallYScroll = 0;
    private HomePageTempleteAdapter templeteAdapter;
    private boolean isInited = false;
    /**
     * Set in onViewCreated to 28/75 of the screen height using integer math. For example, a
     * 1920-pixel screen gives 1920*28/75 = 716.
     */
    private int height;//首页滚动渐变临界点

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a MainActivity throws ClassCastException here.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_templete;
    }

    /**
     * Wires up the adapter callback, the click handlers, the event-bus listeners and
     * pull-to-refresh. Click subscriptions are added with addViewSubscription, while bus
     * subscriptions are held by the presenter.
     */
    public void setListener() {
        templeteAdapter.setPresenter(pageTempleteClickListener);
        //切换城市
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the value onActivityResult checks for to pick up the
                        // city chosen here.
                        ActivityNavigator.router.startForResult(HomePageTempletFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        //收到刷新事件 重新加载
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent refreshEvent) {
                        // A bus refresh and a pull-down both make the same reloadAll(true, true)
                        // call.
                        _presenter.reloadAll(true, true);
                    }
                }));

        //点击搜索
        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.startFrom(HomePageTempletFragment.this, new SearchFilter.Builder().forCourse());
                    }
                }));

        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class)
                .subscribe(new Action1<MessageCountEvent>() {
                    @Override
                    public void call(MessageCountEvent messageCountEvent) {
                        // The badge is redrawn from the static MessageCountEvent.count, not from
                        // the event object it receives.
                        setNum();
                    }
                }));

        //点击消息
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A guest is sent to login instead of the message list.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.startFrom(HomePageTempletFragment.this);
                        } else {
                            LoginActivity.startFrom(getActivity(), null);
                        }
                    }
                }));

        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadAll(true, true);
            }
        });

    }

    /**
     * Sets the badge from the shared count. A null count or a count of zero or less hides it, a
     * count from 1 to 9 shows the number, and a count above 9 shows "9+". For example, 3 shows 3
     * and 12 shows 9+.
     */
    public void setNum() {
        if (MessageCountEvent.count!=null) {
            if (MessageCountEvent.count>0){
                if (MessageCountEvent.count.intValue() > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(MessageCountEvent.count.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            }else {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * When no coupon is reported, the presenter goes on to load the secondary functions.
     */
    @Override
    public void mainNoCoupon() {
        //暂无优惠券
        _presenter.loadSecondaryFunctions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 滚动区域
        // 高度
        height = (ScreenUtils2.getScreenHeight(visitActivity()) * 28) / 75;
        //搜索栏
        search.setHint(SearchHints.getHint());
        //列表初始化
        templeteAdapter = new HomePageTempleteAdapter(getActivity());
        // The list lays out its items vertically and is not reversed.
        swipe_target.setLayoutManager(new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(templeteAdapter);
        // setListener gives the adapter its click callback, so the adapter must exist before this
        // call.
        setListener();
        initScrollerWidget();
        // 显示城市
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
        // Asks for the first load, and the presenter's callbacks then fill the adapter.
        _presenter.refreshIfReady(true, true, false);
    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean kot_flag) {
        // Only showSearch is used here. It shows or hides the search bar.
        ViewUtils.toggleVisibility(searchContainer, showSearch);
    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> data) {
        templeteAdapter.setFunctions(data);
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> data) {
        templeteAdapter.setMessages(data);
    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean data) {
        // A null result leaves the adapter's current hot goods unchanged.
        if (data != null) {
            templeteAdapter.setHotGoods(data.hot_goods);
        }
    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> data) {
        templeteAdapter.setLessons(data);
    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse teacherResponse) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse campusResponse) {

    }

    @Override
    public void fillSlogan(List<String> sloganInfo) {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // width and height here are the parameters, which shadow the fade-threshold field of the
        // same name.
        templeteAdapter.setBanners(banners, width, height);
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> data) {

    }

    @Override
    public void provideTeacherInfo(List<TeacherInfoResponse.ResultBean.TeacherBean> teacherList) {

    }

    /**
     * 渐变效果思路 : 参与渐变的控件 : toolbar //通知栏遮罩 ：banner起点 toolbar终点
     * 取渐变临界点 height : 一旦滚过这个点 固定alpha 为255
     */
    private void initScrollerWidget() {
        // overallYScroll adds up every vertical dy, so it tracks the total downward scroll.
        swipe_target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Picks one of three bands from the total scroll: at or above the top, inside the
                // fade range, or past the threshold.
                super.onScrolled(recyclerView, dx, dy);
                //累计纵向滚动距离
                overallYScroll = overallYScroll + dy;
                //滚过的y小于起点,表示无变化
                if (overallYScroll <= 0) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
                    // mutate() makes the alpha change apply only to this view's drawable and not
                    // to any drawable it shares with other views.
                    toolbar.getBackground().mutate().setAlpha(0);//透明
                    // At the top, the status strip is made fully transparent with a clear color
                    // instead of the theme color.
                    statusBarPlaceHolder.setBackgroundColor(Color.argb(0, 0, 0, 0));//透明
                    searchAreaToLightMode();
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    //滚过的y在渐变区间内 正常渐变 并且获得alpha值
                    float scale = (float) overallYScroll / height;
                    // With height 716 and 358 pixels scrolled, scale is 0.5 and alpha is 127.5,
                    // which becomes 127 when cast below.
                    alpha = scale * 255;
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
                    toolbar.getBackground().mutate().setAlpha((int) alpha);
                    statusBarPlaceHolder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
                    statusBarPlaceHolder.getBackground().mutate().setAlpha((int) alpha);
                    searchAreaToLightMode();
                } else {
                    //滚过的y大于渐变临界点, 固定最终值
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
                    // Past the threshold both views stay fully opaque however much further the
                    // list scrolls, and the search area switches to its selected state.
                    toolbar.getBackground().mutate().setAlpha(255);//不透明
                    statusBarPlaceHolder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
                    statusBarPlaceHolder.getBackground().mutate().setAlpha(255);//不透明
                    searchAreaToDarkMode();
                }
            }
        });
    }

    private void searchAreaToDarkMode() {
        // Marks the search field, icon and container as selected, and their look in that state
        // comes from their resources.
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    private void searchAreaToLightMode() {
        // Clears the selected state on the same three views to go back to their default look.
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 2 updates the city, and any other result
        // is ignored.
        if (requestCode == 1 && resultCode == 2) {
            //城市选择后确定的城市
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getName()));
            // The reload goes through refreshIfCityChanged.
            _presenter.refreshIfCityChanged(true, true);
        }

    }


    @Override
    public void refreshCompleted() {
        // Hides the pull-to-refresh indicator once the presenter reports that loading is done.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release is called on the FeaturedGoodsAdapter class itself, not on an instance.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner rotation starts in onResume and stops in onStop, and the null checks skip this
        // while there is no adapter.
        if (templeteAdapter != null) templeteAdapter.startBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (templeteAdapter != null) templeteAdapter.stopBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the superclass records the hint, because there is nothing to
        // show or hide yet.
        if (getView() == null) return;
        // The whole page view is hidden while the fragment is not visible to the user.
        getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        // isInited changes to true on the first visible call and stays true after that.
        if (isVisibleToUser && !isInited) isInited = true;
    }
}
