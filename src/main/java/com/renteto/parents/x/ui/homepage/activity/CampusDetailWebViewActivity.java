/*
 * Shows a campus detail page inside a bridge web view and routes the page's JavaScript bridge
 * calls to native screens. startFrom puts a JSON string in the intent. onViewCreated builds the
 * web view, combines that JSON with the merchant phone, current coordinates and comment template
 * config into a page URL, and loads it. registerCallBack maps named bridge handlers to the phone
 * dialer or to other activities, passing along the data the page sends. The web view is created in
 * code and placed into the bound container, so that container must be bound before initWebView
 * runs.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CommentsWebViewActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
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

public class CampusDetailWebViewActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements SearchListActivity.SearchResultCallback, BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The caller's JSON travels as the PARAMS extra and reaches the page unchanged as its
     * page_param entry. The activity is started through ActivityNavigator rather than by calling
     * startActivity directly.
     */
    public static void startFrom(Activity activity, String paramsJson) {
        Intent intent = new Intent(activity, CampusDetailWebViewActivity.class);
        intent.putExtra("PARAMS", paramsJson);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An anonymous subclass with no overrides, so the presenter does only what BasePresenter
        // itself provides.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_campus_search;
    }

    @Override
    protected void onViewCreated() {
        // This is null if the activity was started without the PARAMS extra.
        String paramsJson = getIntent().getStringExtra("PARAMS");
        // Must run before loadUrl below, because this call is what creates bridgeWebView.
        initWebView();
        // These five entries are handed to buildHtmlUrl together with the campus template code and
        // the school detail page name.
        Map<String, String> cityParamsMap = new HashMap<>();
        cityParamsMap.put("merchant_phone", AppConfigHelper.getMerchantPhone());
        cityParamsMap.put("lng", CityNameFormatter.getLongitude());
        cityParamsMap.put("lat", CityNameFormatter.getLatitude());
        cityParamsMap.put("tpl_config", AppConfigHelper.getCourseCommentConfigJson());
        cityParamsMap.put("page_param", paramsJson);
        // The empty-string prefix turns a null from buildHtmlUrl into the text "null" instead of a
        // null reference.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCampusTemplateCode(), AppConfigHelper.pageSchoolDetailMain, cityParamsMap);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initWebView() {
        // pb_loading is an inherited field, and it is looked up by id here rather than bound by
        // the view binder.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view fills the container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is created in code rather than inflated, then appended to the bound
        // container, so container must already be non-null here.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        // Every handler below dereferences bridgeWebView, so this method relies on initWebView
        // having already run.
        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data sent by the page is ignored and the number always comes from the app
                // config. An empty or null number means nothing happens.
                String phoneNum = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        bridgeWebView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Forwards the page's raw data string to the comments page without parsing it.
                CommentsWebViewActivity.startFrom(CampusDetailWebViewActivity.this, data);
            }
        });

        bridgeWebView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw data string is passed on as-is, here and for the teacher page, with
                // visitActivity() as the starting activity.
                CourseDetailWebActivity.startFrom(visitActivity(), data);
            }
        });

        bridgeWebView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TeacherDetailWebActivity.startFrom(visitActivity(), data);
            }
        });
        bridgeWebView.registerHandler("toSchoolPhotoVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The data must be a JSON object with a campus_id entry. Malformed JSON or a
                    // missing key throws JSONException, which is only logged, so no screen opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String campusId = jsonObject.getString("campus_id");
                    Intent intent = new Intent(visitActivity(), MediasActivity.class);
                    intent.putExtra("CAMPUS_ID", campusId);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refresh(SearchFilter searchFilter) {

    }

    @Override
    protected void onRetryClick() {
        // Reloads whatever the web view currently shows rather than rebuilding the URL as
        // onViewCreated does.
        bridgeWebView.reload();
    }
}
