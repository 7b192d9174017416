/*
 * Shows a web page from a URL and title passed in the intent, in a BridgeWebView with JavaScript,
 * zoom and DOM storage on. A WebChromeClient drives the progress bar and, at full progress, hides
 * the error page unless requestFlag was cleared. A BridgeWebViewClient keeps navigation inside the
 * view but sends app-launch URLs to startAlipayActivity. A main-frame error clears requestFlag and
 * shows the error page, and a refresh from that page sets the flag again and reloads the original
 * URL.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class CodePayWebActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private BridgeWebView client;
    private EmptyPageLayout emptyPage;
    private ProgressBar loadingBar;
    /**
     * True while the current load has had no main-frame error; onProgressChanged swaps the error
     * page for the web view only when this is true.
     */
    private boolean requestFlag = true;
    private String url;
    private String title;

    public static void startFrom(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CodePayWebActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onViewCreated() {
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        client = (BridgeWebView) findViewById(R.id.client);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        client.loadUrl(url);
        // A non-empty title from the intent is used; otherwise the page's own title fills in
        // through onReceivedTitle.
        if (!TextUtils.isEmpty(title)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        }
        WebSettings settings = client.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        client.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (toolbar != null) {
                    // The page title is applied only when the intent gave no title, so a title
                    // supplied by the caller is never replaced.
                    if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(CodePayWebActivity.this.title)) {
                        ((ToolbarWrapper) toolbar).setCenterTitle(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so this branch fires only at full load, and the bar
                // hides then whether or not an error occurred.
                if (newProgress > 99) {
                    if (requestFlag) {
                        if (emptyPage != null) {
                            emptyPage.setVisibility(View.GONE);
                            client.setVisibility(View.VISIBLE);
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        client.setWebViewClient(new BridgeWebViewClient(client){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing platformapi/startapp opens outside this view. Above API level
                // 23 a looser check also accepts the two words apart, so a URL like
                // .../platformapi/x/startapp matches only there.
                if (url.contains("platformapi/startapp")) {
                    startAlipayActivity(url);
                } else {
                    if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
                        startAlipayActivity(url);
                    } else {
                        // All other URLs load in this same view, and returning true tells the
                        // WebView the navigation was handled here.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources are ignored; only a main-frame failure switches to the
                // error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                requestFlag = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.openErrorPage();
                    client.setVisibility(View.GONE);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                requestFlag = true;
                client.loadUrl(url);
            }
        });
    }

    /**
     * Parses the URL as an intent: URI and adds the BROWSABLE category. It clears the selector and
     * component so the system resolves the intent by its filters. The page closes afterwards even
     * if parsing or starting failed.
     */
    private void startAlipayActivity(String url) {
        try {
            Intent intent;
            intent = Intent.parseUri(url
                    , Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setSelector(null);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_pay_web;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the view destroyed before super.onDestroy; a failure inside
        // destroy is logged and not rethrown.
        if (client != null) {
            client.removeAllViews();
            try {
                client.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
