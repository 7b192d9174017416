/*
 * Shows the home page as a web template inside a BridgeWebView rather than through native widgets.
 * onViewCreated asks the presenter to load the app config and requests location permission.
 * refreshAppConfig builds the page URL from the stored home template config plus the current city
 * and coordinates, then loads it. Once permission is granted, a location listener saves each fix
 * through CityNameFormatter, and onDestroyView removes that listener. Apart from refreshAppConfig
 * and mainNoCoupon, the view callbacks here have empty bodies.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.json.JsonUtils;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.TeacherInfoResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.callback.PageRedirectCallback;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomePageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.location.LocationManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewFragment;
import com.coding.qzy.baselibrary.utils.permission.a_2;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 *
 */
public class HomePageTempleteWebViewFragment extends BaseMvpWebViewFragment<HomePageView, HomePagePresenter> implements HomePageView {
    public final static String TAG = HomePageTempleteWebViewFragment.class.getSimpleName();
    @Bind(R.id.container)
    LinearLayout container;
    private PageRedirectCallback pageRedirectCallback;

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_webview;
    }

    /**
     * The WebView is built in code on the host activity. It fills the container in both
     * directions.
     */
    @Override
    protected void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // bridgeWebView is an inherited field, and refreshAppConfig loads into it, so this method
        // must run before any URL is loaded.
        bridgeWebView = new BridgeWebView(getActivity());
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {

    }

    public void setListener() {

    }

    /**
     * Does nothing when AppConfigHelper has no home config, so the web view keeps whatever it
     * showed before. Otherwise it rebuilds the URL on every call and reloads the page. The three
     * boolean flags are not read.
     */
    @Override
    public void refreshAppConfig(boolean showMenu, boolean showSearch, boolean appVerConfig) {
        //获取配置信息
        if (AppConfigHelper.getHomeConfig() != null ){
            //模板信息
            String tpl_config = JsonUtils.toJson(AppConfigHelper.getHomeConfig());
            // The map carries lng, lat, city_id, city_name and the template config as JSON, and
            // buildHtmlUrl receives it together with "1" and AppConfigHelper.pageIndex.
            Map params = new HashMap<>();
            params.put("lng", CityNameFormatter.getLongitude());
            params.put("lat",CityNameFormatter.getLatitude());
            params.put("city_id", CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getCityId()));
            params.put("city_name",CityNameFormatter.format(""));
            params.put("tpl_config",tpl_config);
           // Concatenating with "" turns a null result into the text "null" rather than leaving
           // loadURL null.
           loadURL = "" + AppConfigHelper.buildHtmlUrl("1", AppConfigHelper.pageIndex, params);
            Log.d("webviewurl:",loadURL);
            bridgeWebView.loadUrl(loadURL);
        }

    }

    @Override
    public void mainNoCoupon() {
        //初始化常用功能
        _presenter.loadSecondaryFunctions();
    }



    /**
     * Each non-null fix is logged at debug level and its longitude and latitude are saved through
     * CityNameFormatter; a null fix is dropped. The listener only saves the fix and does not
     * reload the page.
     */
    private BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                LogUtils.AppLogLevel.DEBUG.log(TAG, "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                CityNameFormatter.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    private void requestLocationPermissions() {
        // The 3 in this chain matches the requestCode on onLocationPermissionGranted's annotation,
        // so the two values must change together.
        com.coding.qzy.baselibrary.utils.permission.c_2.a().a(this)
                .a(a_2.a_3.e)
                .a(3)
                .b();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes all three system arguments on, unchanged, to the permission helper.
        com.coding.qzy.baselibrary.utils.permission.b_2.a(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // This is the only place the listener is registered.
        LocationManager.registerListener(bdLocationListener);
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayMessage(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void fillSlogan(List<String> data) {

    }

    @Override
    public void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {

    }

    @Override
    public void provideArticleInfo(List<ArticleInfoResponse.ArticleInfo> lists) {

    }

    @Override
    public void displayExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void displayHotCampus(HotCampusResponse response) {
    }

    @Override
    public void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> functions) {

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
    public void onDestroyView() {
        // Unregistered before the base teardown. This runs even when permission was never granted
        // and the listener was never registered.
        LocationManager.unregisterListener(bdLocationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.release();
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActivity.
        pageRedirectCallback = (MainActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshAppConfig reads whatever coordinates CityNameFormatter holds at the moment it
        // runs; a fix that arrives later is saved but does not rebuild the URL by itself.
        _presenter.loadAppConfig();
        //请求定位权限
        requestLocationPermissions();

    }

    @Override
    public String host() {
        // Returns the simple class name held in TAG.
        return TAG;
    }
}
