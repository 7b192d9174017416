/*
 * Shows a course detail page in a JavaScript bridge web view, loading a URL built from the base
 * URL, the caller's page parameter string and IMUtils.getUrlParams(). startFrom puts that string
 * in the intent extra "PARAMS", and onViewCreated reads it back, builds the URL and loads it. The
 * requestFlag field links the two web callbacks. A main-frame error clears it and shows the error
 * page, and the progress callback swaps the web view back in only while the flag is still set. The
 * error page's refresh sets the flag again and reloads the same URL, and the page can close this
 * screen through the "goBack" bridge handler.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.presenter.CourseDetailPresenter;
import com.renteto.parents.x.im.ui.view.CourseDetailView;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CourseDetailWebActivity extends BaseMvpActivity<CourseDetailView, CourseDetailPresenter> {


    private View status_bar;
    private BridgeWebView bwv_content;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPage;
    private String url;
    /**
     * True while the current load has had no main-frame error. onReceivedError clears it and a
     * refresh sets it again, so reaching full progress after a failure does not hide the error
     * page.
     */
    private boolean requestFlag = true;

    /**
     * The page parameter string is passed unchanged and is later concatenated into the page URL in
     * onViewCreated.
     */
    public static void startFrom(Context context, String pageParams) {
        Intent intent = new Intent(context, CourseDetailWebActivity.class);
        intent.putExtra("PARAMS", pageParams);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Makes the status bar translucent before the layout is set; the status_bar view sized in
        // onViewCreated then takes up the space under it.
        StatusBarUtils.setTranslucentStatus(visitActivity());
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        final String params = getIntent().getStringExtra("PARAMS");
        status_bar = findViewById(R.id.status_bar);
        // The placeholder view gets exactly the status bar height, so the page content starts
        // below the translucent bar.
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(visitActivity()));
        status_bar.setLayoutParams(statusBarParams);
        bwv_content = (BridgeWebView) findViewById(R.id.bwv_content);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        // Kept in a field because the refresh listener reloads this same URL.
        url = ApiConfig.baseUrl + "/view/IM/courseDetails.html?page_param=" + params + IMUtils.getUrlParams();
        bwv_content.loadUrl(url);
        WebSettings webSettings = bwv_content.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //解析js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 自适应屏幕
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);// 支持viewport宽度设置
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        bwv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so above 99 means the load has finished. The bar is
                // hidden either way, but the web view is shown again only if no main-frame error
                // occurred during this load.
                if (newProgress > 99) {
                    if (requestFlag && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        bwv_content.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        bwv_content.setWebViewClient(new BridgeWebViewClient(bwv_content) {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for sub-resources such as images or scripts are ignored, so one failed
                // asset does not replace the whole page with the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Clearing the flag keeps the later 100% progress callback from showing the web
                // view over the error page.
                requestFlag = false;
                // Resets the bar to zero and makes it visible, so a retry shows its progress from
                // the start.
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage!=null)
                {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.openErrorPage();
                    bwv_content.setVisibility(View.GONE);
                }
            }

        });
        // Retry sets the flag before reloading, so the progress callback can show the web view
        // again once the reload completes.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                requestFlag = true;
                bwv_content.loadUrl(url);
            }
        });
        // The page calls "goBack" through the bridge to close this screen; the data and the
        // callback function are not used.
        bwv_content.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_web;
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

}
