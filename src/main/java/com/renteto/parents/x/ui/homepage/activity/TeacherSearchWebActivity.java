/*
 * Shows a teacher list page in a JS bridge web view, driven by a SearchFilter passed in the
 * SEARCH_FILTER extra. onViewCreated takes the filter's grade name as the search name and loads a
 * URL built from that name and a city id. When the page calls "toSearchPage", SearchActivity opens
 * for a result. onActivityResult then stores the returned filter and sends its name back to the
 * page through the "wbSearchList" handler, without reloading. "toTeacherDetailIntroduce" opens a
 * teacher's detail page with the data string the page sends.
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
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherSearchWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView, SearchListActivity.SearchResultCallback {
    /**
     * The current filter: first taken from the launching intent, then replaced by each search
     * result accepted in onActivityResult.
     */
    private SearchFilter searchFilter;
    /**
     * Search text sent to the page as "name"; it stays "" when the filter has no grade name.
     */
    private String name = "";
    @Bind(R.id.container)
    LinearLayout container;

    public static void startFrom(Activity activity, SearchFilter filter) {
        ExtrasBuilder builder = new ExtrasBuilder()
                .put("SEARCH_FILTER", filter);
        Intent intent = new Intent(activity, TeacherSearchWebActivity.class);
        builder.applyTo(intent);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Assumes the intent carries SEARCH_FILTER, as startFrom puts it.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A null or empty grade name both leave name as ""; a grade name "Grade 3" becomes name
        // "Grade 3".
        if (searchFilter.getGradeName() != null) {
            name = TextUtils.isEmpty(searchFilter.getGradeName()) ? "" : searchFilter.getGradeName();
        }
        initWebView();
        Map<String, String> data = new HashMap<>();
        data.put("name", name);
        data.put("city_id", CityNameFormatter.getCityId(AppColors.Type.DEFAULT.getValue()));
        // The leading "" + turns a null result into the text "null" rather than leaving loadURL
        // null.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getTeacherTemplateCode(), AppConfigHelper.pageTeacherList, data);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built on the activity context.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {

        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the search screen with the current filter; its answer comes back through
                // onActivityResult.
                SearchActivity.forResultFrom(TeacherSearchWebActivity.this, searchFilter, true);
            }
        });

        bridgeWebView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string passes unparsed to TeacherDetailWebActivity, which
                // forwards it as page_param.
                TeacherDetailWebActivity.startFrom(visitActivity(), data);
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
     * Does nothing, so in this class the filter changes only through onActivityResult.
     */
    @Override
    public void refresh(SearchFilter filter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled; all other results are ignored.
        if (requestCode == 3 && resultCode == 4) {
            SearchFilter filter = data.getParcelableExtra("SEARCH_FILTER");
            searchFilter = filter;
            JSONObject jsonObject = new JSONObject();
            try {
                // org.json drops the key when the value is null, so a null grade name sends "{}"
                // to the page.
                jsonObject.put("name", filter.getGradeName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page is updated in place rather than reloaded, and city_id is not sent again;
            // the reply callback ignores what the page returns.
            bridgeWebView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    protected void onRetryClick() {
        // Reloads the page the web view currently holds; loadURL is not rebuilt from the latest
        // searchFilter.
        bridgeWebView.reload();
    }
}
