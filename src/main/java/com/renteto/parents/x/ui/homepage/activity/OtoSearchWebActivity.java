/*
 * Shows a web page listing one-to-one items, filtered by a SearchFilter passed in the launch
 * intent. onViewCreated reads the filter, turns its category name, category level and grade name
 * into URL parameters next to location and city, creates the web view through initWebView and
 * loads the built URL. registerCallBack lets the page open the detail screen or the search screen.
 * When the search screen returns a new filter, onActivityResult stores it and sends its grade name
 * back into the page through the "wbSearchList" handler. bridgeWebView exists only after
 * initWebView has run, so loading and handler registration depend on that call.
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
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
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

public class OtoSearchWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Holds the BridgeWebView that initWebView creates in code.
     */
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Replaced by the filter the search page returns, and handed back to that page the next time
     * it opens.
     */
    private SearchFilter searchFilter;

    /**
     * These three default to empty strings, so their URL parameters are never null even when the
     * filter has no category or grade.
     */
    private String name = "";
    private String level = "";
    private String category_name = "";

    /**
     * Stores the filter under "SEARCH_FILTER", the key that onViewCreated and onActivityResult
     * read.
     */
    public static void startFrom(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, OtoSearchWebActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityNavigator.router.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Relies on the extra being present, which startFrom guarantees.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");

        if (searchFilter.getCategory() != null) {
            category_name = TextUtils.isEmpty(searchFilter.getCategory().getName()) ? "" : searchFilter.getCategory().getName();
            level = TextUtils.isEmpty(searchFilter.getCategory().getLevel()) ? "" : searchFilter.getCategory().getLevel();
        }
        // The null check and isEmpty together map both null and an empty grade name to "".
        if (searchFilter.getGradeName() != null) {
            name = TextUtils.isEmpty(searchFilter.getGradeName()) ? "" : searchFilter.getGradeName();
        }
        // Must come before loadUrl, because it assigns bridgeWebView.
        initWebView();
        Map<String, String> params = new HashMap<>();
        params.put("lng", CityNameFormatter.getLongitude());
        params.put("lat", CityNameFormatter.getLatitude());
        params.put("city_id", AppColors.CityType.DEFAULT.getId());
        params.put("category_name", category_name);
        params.put("category_class_level", level);
        params.put("name", name);
        // The URL is kept in the inherited loadURL field, and onRetryClick reloads it from there.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsOtoTemplateCode(), AppConfigHelper.pageOneToOneList, params);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is built here instead of in the layout, then added to container so it fills
        // it.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void registerCallBack() {
        // Passes the raw bridge data string to the detail screen. The page's callback function is
        // never invoked.
        bridgeWebView.registerHandler("toOneToOneDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OneToOneDetailsWebActivity.startFrom(visitActivity(), data);
            }
        });
        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the search page for a result with the current filter. Its answer is
                // handled below under request code 3.
                SearchActivity.forResultFrom(OtoSearchWebActivity.this, searchFilter, true);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the search page opened from the "toSearchPage" handler
        switch (requestCode) {
            case 3:
                // Only result code 4 is acted on. Any other result leaves the filter and the page
                // unchanged.
                if (resultCode == 4) {
                    SearchFilter searchFilterSelected = data.getParcelableExtra("SEARCH_FILTER");
                    searchFilter = searchFilterSelected;

                    // Only the grade name is sent to the page. With a null grade name,
                    // JSONObject.put removes the key, so the page receives "{}".
                    JSONObject json = new JSONObject();
                    try {
                        json.put("name", searchFilterSelected.getGradeName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The page's reply is ignored.
                    bridgeWebView.callHandler("wbSearchList", json.toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }
}
