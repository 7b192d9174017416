/*
 * Shows a hybrid list page in a BridgeWebView, loading a URL built from the stored longitude,
 * latitude and city id. Its presenter is an anonymous BasePresenter with nothing added. The page's
 * toFullTimeDetail call opens FullTimeDetailWebActivity with the call's raw data. A matching
 * activity result sends the chosen grade name back to the page through wbSearchList.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.prefs.LocationPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@description : ${全日制页面}
 */
public class FullTimeWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, FullTimeWebActivity.class);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    /**
     * An empty anonymous subclass serves as the presenter, because the base class requires one.
     */
    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // initWebView has to come first, because it creates the bridgeWebView that the load below
        // uses.
        initWebView();
        Map<String, String> params = new HashMap<>();
        params.put("lng", LocationPreferences.getLongitude());
        params.put("lat", LocationPreferences.getLatitude());
        // getCityId is given the code of the DEFAULT city type as its argument.
        params.put("city_id", LocationPreferences.getCityId(AppColors.CityType.DEFAULT.getCode()));
        loadURL = "" + AppConfigHelper.buildHtmlUrl("0", AppConfigHelper.pageFullTime, params);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // Looks up pb_loading in the layout, then adds the new WebView to container so it fills
        // the container.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Like the detail page, this builds its WebView with the activity as its context.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        // The page's data string becomes the detail page's PARAMS extra, which the detail page in
        // turn sends as page_param.
        bridgeWebView.registerHandler("toFullTimeDetail", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction responseCallback) {
                FullTimeDetailWebActivity.startFrom(visitActivity(), s);
            }
        });
    }

    @Override
    protected void initTitleBar() {

    }

    /**
     * Retry reloads the page already loaded instead of building the URL again.
     */
    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }

    /**
     * Only request code 3 together with result code 4 is handled. The grade name from the
     * SearchFilter is sent as a JSON name field through wbSearchList, and the page's reply is
     * ignored. A null grade name leaves the object empty, so "{}" is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == 4) {
            SearchFilter searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", searchFilter.getGradeName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bridgeWebView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String s) {

                }
            });
        }
    }
}
