/*
 * Shows the lesson comment form as a web page. startFrom passes a params string as an extra.
 * onViewCreated creates a BridgeWebView inside the bound container, builds the page URL from the
 * app's course comment config and template plus those params, and loads it. The page reports
 * success by calling the toClassEvaluationSuccess bridge handler, which opens the success web
 * screen and closes this one.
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
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CommentOnLessonsWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    public static void startFrom(Activity from, String params) {
        Intent intent = new Intent(from, CommentOnLessonsWebActivity.class);
        intent.putExtra("PARAMS", params);
        ActivityNavigator.ActivityRouter.start(from, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter satisfies the base class; all behaviour here lives in the
        // web page and the bridge.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Must run first: it creates bridgeWebView, which loadUrl uses below.
        initWebView();
        String orderInfoJson = getIntent().getStringExtra("PARAMS");

        // buildHtmlUrl receives the comment config under tpl_config and the caller's params under
        // page_param, together with the template code and page constant.
        Map<String, String> map = new HashMap<>();
        map.put("tpl_config", AppConfigHelper.getCourseCommentConfigJson());
        map.put("page_param", orderInfoJson);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(),
                AppConfigHelper.pageClassEvaluationWriteEvaluation, map);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is created on this activity and is added to the container at runtime.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void registerCallBack() {
        // The handler ignores the data and the callback. Any call from the page moves on to the
        // success screen and finishes this one.
        bridgeWebView.registerHandler("toClassEvaluationSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentSuccessWebActivity.startFrom(visitActivity());
                finish();
            }
        });
    }

    @Override
    protected void onRetryClick() {
        // The retry action reloads the current page in the same web view.
        bridgeWebView.reload();
    }
}
