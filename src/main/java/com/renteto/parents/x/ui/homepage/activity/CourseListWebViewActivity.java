/*
 * Shows the course list as a web page inside a bridge web view and routes calls from the page back
 * into native screens. onViewCreated reads the filter from the intent, copies its category name,
 * level and grade name into strings that fall back to empty, builds the web view, and loads the
 * page URL built from those values. The page can ask to open a course detail or the search screen.
 * When search returns a new filter, only its grade name is pushed back to the page through the
 * "wbSearchList" handler.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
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
 * Hosts a bridge web view that loads the course page. The query carries location, city, template
 * config, and the incoming filter's category name, level and grade name.
 */
public class CourseListWebViewActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;
    private SearchFilter searchFilter;
    /**
     * These start empty, so the query never carries null for them when the filter has no category
     * or grade name.
     */
    private String name = "";
    private String level = "";
    private String category_name = "";

    public static void startFrom(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CourseListWebViewActivity.class);
        extras.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An anonymous presenter with no behavior, handed to the base class from createPresenter.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // The category is optional; name and level are taken only when it exists, and a null or
        // empty value stays "".
        if (searchFilter.getCategory() != null) {
            category_name = TextUtils.isEmpty(searchFilter.getCategory().getName()) ? "" : searchFilter.getCategory().getName();
            level = TextUtils.isEmpty(searchFilter.getCategory().getLevel()) ? "" : searchFilter.getCategory().getLevel();
        }
        if (searchFilter.getGradeName() != null) {
            name = TextUtils.isEmpty(searchFilter.getGradeName()) ? "" : searchFilter.getGradeName();

        }
        // Must run before loadUrl, because the web view is created inside it.
        initWebView();

        Map<String, String> mapArgs = new HashMap<>();
        mapArgs.put("lng", CityNameFormatter.getLongitude());
        mapArgs.put("lat", CityNameFormatter.getLatitude());
        mapArgs.put("city_id", CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getValue()));
        mapArgs.put("category_name", category_name);
        mapArgs.put("category_class_level", level);
        mapArgs.put("name", name);
        mapArgs.put("tpl_config", AppConfigHelper.getCourseTplConfigJson());

        // The URL is built from the goods template code and the class-list page, and is kept in
        // the inherited loadURL field as well as loaded.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsOtmTemplateCode(), AppConfigHelper.pageClassList, mapArgs);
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
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is created in code and added to container so that it fills it.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        // The data string from the page is passed unchanged to the detail screen; nothing is sent
        // back through function.
        bridgeWebView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.startFrom(visitActivity(), data);

            }
        });

        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Opens search with the current filter; the returned filter arrives in
                // onActivityResult.
                SearchActivity.forResultFrom(CourseListWebViewActivity.this, searchFilter, true);
            }
        });
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code 3 and result code 4 pair is handled, and the returned filter
        // replaces the current one.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsonObject = new JSONObject();
            try {
                // If the grade name is null, JSONObject.put removes the key, so the page receives
                // "{}".
                jsonObject.put("name", searchFilter.getGradeName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The page's reply to this call is ignored.
            bridgeWebView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }

            });
        }


    }

    @Override
    protected void onRetryClick() {
        // Reloads whatever page the web view is showing at the time.
        bridgeWebView.reload();
    }
}
