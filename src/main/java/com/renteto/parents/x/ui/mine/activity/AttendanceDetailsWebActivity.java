/*
 * Shows attendance details as a web page inside a BridgeWebView built in code. A caller passes one
 * string through startFrom. onViewCreated creates the web view, passes the string under the key
 * page_param to AppConfigHelper.buildHtmlUrl, stores the result in the inherited loadURL and loads
 * it. The presenter is an empty BasePresenter, so no data moves through the MVP layer, and a retry
 * reloads the page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 出勤课时详情
 */
public class AttendanceDetailsWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;


    /**
     * The string goes into the PARAMS extra, which onViewCreated reads back; the launch goes
     * through ActivityNavigator.router instead of a direct startActivity.
     */
    public static void startFrom(Activity context, String studentAndGradeID) {
        Intent intent = new Intent(context, AttendanceDetailsWebActivity.class);
        intent.putExtra("PARAMS", studentAndGradeID);
        ActivityNavigator.router.start(context,intent);
    }


    @Override
    protected void onViewCreated() {
        // initWebView must run first because it creates bridgeWebView, which the loadUrl call
        // below uses.
        initWebView();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> map = new HashMap<>();
        map.put("page_param", params);
        // If the PARAMS extra is absent, params is null and the map holds null under page_param.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(), AppConfigHelper.pageClassEvaluationAttendance, map);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built on this activity and added to container here, not
        // inflated from the layout.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {


    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onRetryClick() {
        // bridgeWebView is the instance made in initWebView, so this reloads whatever page it last
        // loaded.
        bridgeWebView.reload();
    }
}
