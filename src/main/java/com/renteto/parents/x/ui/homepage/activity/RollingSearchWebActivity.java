/*
 * Hosts a hybrid page listing scrolling classes inside a BridgeWebView that is created in code and
 * placed into the bound container. onViewCreated reads the SearchFilter from the launching intent
 * and turns its grade and category into query parameters. It adds the current location and city to
 * those parameters, then loads the resulting page URL. The page talks back through two bridge
 * handlers: one opens a detail screen with the page's own data, the other opens the search screen
 * with the current filter. When that search screen returns the matching codes, the new filter's
 * grade name is pushed to the page through the wbSearchList handler.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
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
 *  轮播搜索列表
 */
public class RollingSearchWebActivity extends BaseMvpWebViewActivity<BaseView,BasePresenter<BaseView>>implements BaseView{
    /**
     * Filled by the generated ViewBinder; initWebView adds the web view into it, so it must be
     * bound before initWebView runs or addView throws a NullPointerException.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Read from the intent in onViewCreated, then replaced by the filter returned from the search
     * screen.
     */
    private SearchFilter searchFilter;
    /**
     * These start as empty strings, so the name, level and category_name query parameters are
     * never null, even when the filter has no grade or no category.
     */
    private String name="";
    private String level="";
    private String category_name="";

    /**
     * Stores the filter under SEARCH_FILTER, the same key that onViewCreated and onActivityResult
     * read back.
     */
    public static void startFrom(Activity activity, SearchFilter filter){
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER",filter);
        Intent intent = new Intent(activity,RollingSearchWebActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity,intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(){};
    }

    @Override
    protected void onViewCreated() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A non-null grade name is copied as it is, so name only differs from its empty default
        // when a grade name is set.
        if(searchFilter.getGradeName() !=null){
            name = TextUtils.isEmpty(searchFilter.getGradeName())?"":searchFilter.getGradeName();
        }
        // Blank category fields fall back to empty strings; without any category, both keep their
        // defaults.
        if(searchFilter.getCategory()!=null){
            category_name = TextUtils.isEmpty(searchFilter.getCategory().getName())?"":searchFilter.getCategory().getName();
            level = TextUtils.isEmpty(searchFilter.getCategory().getLevel())?"":searchFilter.getCategory().getLevel();
        }
        // Must run before loadUrl, because it is what creates bridgeWebView.
        initWebView();
        Map<String, String> params = new HashMap<String, String>();
        params.put("lng", CityNameFormatter.getLongitude());
        params.put("lat", CityNameFormatter.getLatitude());
        params.put("city_id", CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getCode()));
        params.put("category_name",category_name);
        params.put("category_class_level",level);
        params.put("name",name);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(
                AppConfigHelper.getGoodsRollTemplateCode(),
                AppConfigHelper.pageScrollClassList,
                params);
        Log.d("webviewurl:",loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built here rather than taken from the layout, and MATCH_PARENT on both
        // axes makes it fill the container.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        // The page's data string is passed on to the detail screen without being parsed.
        bridgeWebView.registerHandler("toScrollClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction webViewCallback) {
                RollingDetailsWebActivity.startFrom(visitActivity(),data);
            }
        });

        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction webViewCallback) {
                // Opens search with the current filter; its result comes back through
                // onActivityResult.
                SearchActivity.forResultFrom(RollingSearchWebActivity.this,searchFilter,true);
            }
        });
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 together with result code 4 is handled; any other pair leaves the
        // page unchanged.
        if(requestCode == 3 && resultCode == 4){
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsonObject = new JSONObject();
            try {
                // Only the grade name reaches the page; if it is null, JSONObject.put removes the
                // key and the page receives {}.
                jsonObject.put("name",searchFilter.getGradeName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page's reply is received but ignored.
            bridgeWebView.callHandler("wbSearchList",jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }
}
