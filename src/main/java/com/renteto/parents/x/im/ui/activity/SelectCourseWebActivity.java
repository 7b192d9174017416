/*
 * Shows a course-picking web page over a JavaScript bridge and hands the page's choice back to the
 * activity that started it. The address is the API base URL plus a path from IMUtils. A
 * WebChromeClient, a BridgeWebViewClient and the error page's refresh listener share the
 * requestFlag field to switch between the web view and an error page. Bridge calls from the page
 * either return data and finish (goSendTalk), just finish (goBack), or post a KickedEvent on RxBus
 * (logout).
 */
package com.renteto.parents.x.im.ui.activity;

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
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.status.ApiStatus;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.presenter.SelectCoursePresenter;
import com.renteto.parents.x.im.ui.view.SelectCourseView;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 选择课程
 */
public class SelectCourseWebActivity extends BaseMvpActivity<SelectCourseView, SelectCoursePresenter> implements SelectCourseView {

    private String url;
    private boolean hideStatusBar;
    /**
     * False from a main-frame load error until the user taps retry; while false, reaching full
     * progress leaves the error page on screen instead of revealing the web view.
     */
    private boolean requestFlag=true;

    private View status_bar;
    private BridgeWebView bwv_content;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPage;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // A translucent status bar lets content draw under it; the status_bar view sized in
        // onViewCreated takes up that space.
        StatusBarUtils.setTranslucentStatus(visitActivity());
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {

        status_bar = findViewById(R.id.status_bar);
        // Sizes the spacer to the device's status bar height, so the web view starts right below
        // the translucent bar.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(visitActivity()));
        status_bar.setLayoutParams(lp);

        bwv_content = (BridgeWebView) findViewById(R.id.bwv_content);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);

        url= ApiConfig.baseUrl + IMUtils.getSelectCoursePath();

        bwv_content.loadUrl(url);

        com.github.lzyzsd.jsbridge.BridgeWebView webView=bwv_content;
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // JavaScript must be on for the page to reach the bridge handlers registered below.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode make the page lay out at its own width and then scale
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        bwv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // WebView reports progress from 0 to 100, so only 100 passes; the bar hides then
                // whether the load failed or not.
                if (newProgress > 99) {
                    if(requestFlag){
                        if (emptyPage != null) {
                            emptyPage.setVisibility(View.GONE);
                            bwv_content.setVisibility(View.VISIBLE);
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        bwv_content.setWebViewClient(new BridgeWebViewClient(bwv_content) {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts or frames inside the page are ignored; only a failed
                // main document, or a null request, switches to the error page.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                requestFlag = false;
                // The bar is reset to visible at 0 so the next load, started by retry, shows its
                // progress from the start.
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.openErrorPage();
                    bwv_content.setVisibility(View.GONE);
                }
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Set before reloading so the coming 100% progress callback hides the error page
                // again; a second failure clears it once more.
                requestFlag=true;
                bwv_content.loadUrl(url);
            }
        });


        bwv_content.registerHandler("goSendTalk", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's string comes back unchanged under the DATA extra with result code 96;
                // the callback function is never invoked, so the page gets no reply.
                Intent intent=new Intent();
                intent.putExtra("DATA",data);
                setResult(96,intent);
                finish();
            }

        });

        bwv_content.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        // Only posts the event; nothing in this handler finishes the activity.
        bwv_content.registerHandler("logout", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                //被踢
                RxBus.post(new KickedEvent(ApiStatus.ApiEventKind.BeKicked));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course_web;
    }

    @Override
    protected SelectCoursePresenter createPresenter() {
        return new SelectCoursePresenter();
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy; an exception
        // from destroy is printed and does not stop the rest of teardown.
        if (bwv_content != null) {
            bwv_content.removeAllViews();
            try {
                bwv_content.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
