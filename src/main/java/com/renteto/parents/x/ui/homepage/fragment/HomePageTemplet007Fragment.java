/*
 * Renders one home page layout: a city label, a search box, a message badge, a grid of feature
 * shortcuts and an image banner inside a pull-to-refresh scroll view. onViewCreated wires click
 * and event-bus listeners, sizes and starts the banner, then asks HomePagePresenter to load. The
 * presenter answers through HomePageView callbacks such as fillBanner, provideFunctionInfo,
 * refreshAppConfig and refreshCompleted. Pull-to-refresh and RefreshEvent both call refresh, which
 * requests three loads. The isCompleted flag is shared by the swipe-header callbacks to decide
 * when the hidden toolbar may reappear.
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

public class HomePageTemplet007Fragment extends BaseMvpFragment<HomePageView, HomePagePresenter> implements HomePageView,OnBannerListener {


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

    private HomeFunctionAdapter homeFunctionAdapter;
    private static final String TAG = "HomePageTemplet007Fragment";
    private PageRedirectCallback pageRedirectCallback;
    /**
     * Set true on prepare and on complete, and false on release. onReset shows the toolbar again
     * only while this is true.
     */
    boolean isCompleted = true;
    /**
     * bannerHeight and screenWidth hold the values from the latest initBannerWidget call that
     * passed its size check.
     */
    private int bannerHeight;
    private int screenWidth;
    /**
     * Becomes true the first time setUserVisibleHint reports the page as visible while a view
     * exists, and is never set back to false.
     */
    private boolean isInited = false;//是否初始化过

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; attaching to any other host makes this cast throw
        // ClassCastException.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_007;
    }

    /**
     * 动态设置banner控件的高度
     */
    private void initBannerWidget(int bannerImgWidth,int bannerImgHeight) {
        // Proceeds only when the product is positive, so a zero width or height leaves the current
        // size alone and the division below never divides by zero.
        if (bannerImgWidth*bannerImgHeight >0) {
        screenWidth=ScreenUtils2.getScreenWidth(visitActivity());
            // The height keeps the image's aspect ratio at full screen width, using integer
            // division: for the default 750x410 on a 1080-pixel-wide screen, 1080*410/750 =
            // 442800/750 = 590 pixels.
            bannerHeight = (screenWidth*bannerImgHeight)/bannerImgWidth;
            // The existing params object is edited in place and set back, so the banner requests a
            // new layout.
            ViewGroup.LayoutParams wmParams = convenientBanner.getLayoutParams();
            wmParams.width = screenWidth;
            wmParams.height = bannerHeight;
            convenientBanner.setLayoutParams(wmParams);
        }
    }

        /**
         * banner点击事件
         */
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // Banners without a link do nothing on click; otherwise the title and link open in
        // WebClientKotActivity, with false passed as the last argument.
        if (!TextUtils.isEmpty(banner.link)){
            WebClientKotActivity.Companion.openFromFragment(this,banner.title,banner.link,false);
        }
    }

    public void setListener() {
        // Click streams pass through throttleClicks and are registered with addViewSubscription,
        // while the two RxBus streams are held by the presenter, so the two kinds have different
        // owners.
        addViewSubscription(RxView.clicks(city)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the code onActivityResult checks for when
                        // ChangeCityActivity returns.
                        ActivityNavigator.ActivityRouter.startForResult(HomePageTemplet007Fragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        _presenter.addSubscription(RxBus.observe(RefreshEvent.class)
                .subscribe(new Action1<RefreshEvent>() {
                    @Override
                    public void call(RefreshEvent event) {
                        refresh();
                    }
                }));

        addViewSubscription(RxView.clicks(search)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.startFrom(HomePageTemplet007Fragment.this, new SearchFilter.Builder().forCourse());
                    }
                }));

        _presenter.addSubscription(RxBus.observe(MessageCountEvent.class)
                .subscribe(new Action1<MessageCountEvent>() {
                    @Override
                    public void call(MessageCountEvent messageCountEvent) {
                       // The badge is redrawn from the static MessageCountEvent.count, not from
                       // the event object.
                       setNum();
                    }
                }));
        // This click target is fetched by id through viewBy rather than through the bound
        // homeMessage field. Users who are not logged in are sent to login instead of the message
        // list.
        addViewSubscription(RxView.clicks(viewBy(R.id.homeMessage))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.startFrom(HomePageTemplet007Fragment.this);
                        } else {
                            LoginActivity.startFrom(getActivity(), null);
                        }
                    }
                }));

        addViewSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // The item is read back from the grid's adapter, which provideFunctionInfo
                        // fills with PageFunction entries, and is then routed through
                        // ModuleRouter.
                        FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), function);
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
     * Reached from both pull-to-refresh and any RefreshEvent, with the three loads requested in
     * this order. refreshCompleted is the callback that later stops the spinner.
     */
    public void refresh() {
        _presenter.loadAppConfig();
        _presenter.loadFunctionList();
        _presenter.loadHomeImages();
    }




    public void setNum(){
        // A null or non-positive count hides the badge. Counts from 1 to 9 show the number and
        // anything higher shows "9+", so a count of 5 reads 5 while 12 reads 9+.
        if (null!=MessageCountEvent.count){
            if (MessageCountEvent.count>0){
                if (MessageCountEvent.count>9){
                    homeMessageNum.setText("9+");
                }else {
                    homeMessageNum.setText(MessageCountEvent.count.toString());
                }
               homeMessageNum.setVisibility(View.VISIBLE);
            }else {
                homeMessageNum.setVisibility(View.GONE);
            }
        }else {
        homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. Listeners are attached first, and the banner is sized with a
        // 750x410 default until fillBanner supplies the real image size. The header hook also runs
        // before the first load is requested.
        search.setHint(SearchHints.getHint());
        setListener();
        initBannerWidget(750,410);
        convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this).start();
        // The label is filled from the formatter with the default city type code, the same call
        // onActivityResult repeats after a city change.
        city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCode()));
        reflectSwipeToLoadHeaderActions();
        _presenter.refreshIfReady(false, false, false);
    }

    /**
     * This callback and the other empty HomePageView callbacks below discard whatever data the
     * presenter delivers to them.
     */
    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse data) {

    }

    @Override
    public void displayGrabDiscount(DiscountHotRecommendGoodsResponse.ResultBean data) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse data) {

    }

    /**
     * Reaches the private mHeaderView field of the swipe layout through reflection, so the
     * header's trigger delegate can drive the toolbar. If the field is missing or the header is
     * not a RefreshHeaderView, nothing is attached and any exception is swallowed.
     */
    private void reflectSwipeToLoadHeaderActions() {
        try {
            //反射到private类型字段mHeaderView进行操作
            Field declaredField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!declaredField.isAccessible()) {
                declaredField.setAccessible(true);
            }
            View headerView = (View) declaredField.get(swipeToLoadLayout);
            if (headerView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) headerView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // A new pull hides the toolbar and marks the cycle as finished until it is
                        // released.
                        isCompleted = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {

                    }

                    @Override
                    public void onRelease() {
                        // Once the pull is released, the toolbar stays hidden until complete()
                        // runs. A reset that arrives before complete() keeps it invisible.
                        isCompleted = false;
                    }

                    @Override
                    public void complete() {
                        isCompleted = true;
                    }

                    @Override
                    public void onReset() {
                        // For example, the sequence prepare (true, toolbar hidden), release
                        // (false), complete (true), reset shows the toolbar again. Without
                        // complete, reset leaves it hidden.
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
    public void mainNoCoupon() {
        // Answers this callback by asking the presenter to load the secondary functions.
        _presenter.loadSecondaryFunctions();
    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> data) {

    }

    @Override
    public void displayStudentLesson(List<StudentLessonResponse.ResultBean> data) {

    }

    @Override
    public void hideTempleteView() {

    }

    @Override
    public void fillSlogan(List<String> data) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 paired with result code 2 counts. The label is re-read from the
        // formatter rather than from the returned Intent, and then a city-change refresh is
        // requested.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CityNameFormatter.format(AppColors.CityType.DEFAULT.getCode()));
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
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> data, int bannerImgWidth, int bannerImgHeight) {
        //动态设置banner控件的高度
        initBannerWidget(bannerImgWidth,bannerImgHeight);
        // The widget is resized to the server's image ratio before the new list replaces the
        // banner images.
        convenientBanner.update(data);
    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> data) {

    }

    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean popupMessage) {
        // Only showSearch is used here; showMenu and popupMessage have no effect in this layout.
        ViewUtils.setVisible(searchContainer, showSearch);
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> data) {
        // The adapter is created once, from the first list, and then kept. Later lists go through
        // setData, so the grid keeps the same adapter across refreshes.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(data);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts on every resume and stops on every stop, so the banner scrolls only
        // between those two calls.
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

    /**
     * 根据是否对用户可见来显示或隐藏页面
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists, the hint only reaches the superclass. After that, a hidden page
        // is set to GONE, and the first visible call sets isInited.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (!isInited) {
                    isInited = true;
                }
            }
        }
    }
}
