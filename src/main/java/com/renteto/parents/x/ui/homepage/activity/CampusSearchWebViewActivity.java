/*
 * Shows a campus search page in a bridge web view and passes actions between the page and native
 * screens. startFrom puts a SearchFilter into the intent, and onViewCreated reads it back, builds
 * the page URL from city id, grade name and coordinates, creates the web view and loads the page.
 * The page's "toSearchPage" call opens the native search screen for a result. When that screen
 * returns, the new grade name is pushed back into the page through "wbSearchList". Both
 * registerCallBack and onViewCreated's load use bridgeWebView, so they only work after initWebView
 * has created it.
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
 * 搜索校区网页
 */

public class CampusSearchWebViewActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements SearchListActivity.SearchResultCallback, BaseView {


    /**
     * Filter received at start, replaced by the one returned from the search screen, and handed to
     * that screen so it opens with the current criteria.
     */
    private SearchFilter searchFilter;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Grade name sent as the "name" URL parameter; it stays "" when the filter has none, so the
     * parameter is never null.
     */
    private String name = "";


    /**
     * Only entry point that stores the filter under "SEARCH_FILTER", the key onViewCreated and
     * onActivityResult read.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CampusSearchWebViewActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.router.start(activity, intent);
    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // Anonymous presenter with no logic of its own; the screen's work is done directly in the
        // activity.
        return new BasePresenter<BaseView>() {
        };
    }


    @Override
    protected void onViewCreated() {
        // Requires the activity to have been started with the "SEARCH_FILTER" extra, because the
        // next line dereferences the result.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (searchFilter.getGradeName() != null) {
            name = TextUtils.isEmpty(searchFilter.getGradeName()) ? "" : searchFilter.getGradeName();
        }

        // Must run before loadUrl below, since it is what creates bridgeWebView.
        initWebView();
        Map<String, String> params = new HashMap<>();
        params.put("city_id", CityNameFormatter.getCityId(AppColors.CityTheme.DEFAULT.getCityCode()));
        params.put("name", name);
        params.put("lng", CityNameFormatter.getLongitude());
        params.put("lat", CityNameFormatter.getLatitude());
        // The URL is built from the campus template code, the school list page and the four
        // parameters collected above.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCampusTemplateCode(), AppConfigHelper.pageSchoolList, params);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is created in code and added to the layout's container, filling it through
        // MATCH_PARENT.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }


    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data and callback are ignored; the current filter is what the search
                // screen receives.
                SearchActivity.forResultFrom(CampusSearchWebViewActivity.this, searchFilter, true);
            }
        });

        bridgeWebView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               // The page's payload is forwarded unchanged to the campus detail screen.
               CampusDetailWebViewActivity.startFrom(visitActivity(),data);


            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initTitleBar() {

    }

    /**
     * Left empty; filter changes reach the page through onActivityResult instead.
     */
    @Override
    public void refresh(SearchFilter filter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled, and data is then expected to carry
        // the new filter.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");

            JSONObject mJsonObject = new JSONObject();
            try {
                // JSONObject.put with a null value drops the key, so a missing grade name sends
                // "{}", while "Grade 3" sends {"name":"Grade 3"}.
                mJsonObject.put("name", searchFilter.getGradeName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page's reply is ignored.
            bridgeWebView.callHandler("wbSearchList", mJsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String result) {
                }
            });

        }
    }

    @Override
    protected void onRetryClick() {
        // Retry reloads the current page instead of rebuilding the URL from the filter.
        bridgeWebView.reload();
    }


}
