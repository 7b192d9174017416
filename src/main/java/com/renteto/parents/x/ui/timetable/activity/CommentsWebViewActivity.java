/*
 * Shows a comments web page inside a bridge web view made in code and added to the container view.
 * startFrom puts a caller string under "PARAMS". onViewCreated reads that string back, builds the
 * web view, and loads a page URL that carries the string as page_param. The page's "toSearchPage"
 * call is registered but does nothing, and refresh ignores its filter, so the screen does not
 * respond to the page or to search results.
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
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CommentsWebViewActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements SearchListActivity.SearchResultCallback,BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The param string goes through unchanged and becomes the page_param of the loaded URL.
     */
    public static void startFrom(Activity activity, String param) {
        Intent intent = new Intent(activity, CommentsWebViewActivity.class);
        intent.putExtra("PARAMS", param);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected BasePresenter<BaseView> createPresenter()
    {
        // An empty anonymous subclass, so the presenter has only the base class behaviour.
        return new BasePresenter<BaseView>(){};
    }

    @Override
    protected void onViewCreated() {
        String param = getIntent().getStringExtra("PARAMS");
        // initWebView must run before loadUrl because bridgeWebView is created there.
        initWebView();
        //加载url
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page_param", param);
        // The page URL comes from the comment template code, the evaluation page constant and a
        // map whose only entry is page_param.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(), AppConfigHelper.pageSchoolDetailEvaluation, parameters);
        Log.d("webviewurl:","" + loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void initWebView() {
        // The progress bar comes from the layout. The web view is created here with full-size
        // params and added to container, which must already be bound.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }
    @Override
    protected void onRetryClick() {
        // reload fetches the page the web view shows now, which may differ from loadURL once the
        // page has navigated.
        bridgeWebView.reload();
    }

    @Override
    protected void registerCallBack() {
        // toSearchPage 已注册，但不做任何处理
        bridgeWebView.registerHandler("toSearchPage", new BridgeHandler (){
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout has to supply the container and pb_loading ids used in initWebView.
        return R.layout.activity_web_campus_search;
    }



    /**
     * Required by SearchListActivity.SearchResultCallback. The filter is not used.
     */
    @Override
    public void refresh(SearchFilter searchFilter) {
    }
}
