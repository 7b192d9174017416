/*
 * Shows either a remote page or an HTML string in a plain WebView, under an optional toolbar
 * title. The startFrom overloads put the URL or markup, a cover-title flag, the title and ISH5
 * into the intent. getLayoutId picks the layout from the cover-title flag, and onViewCreated reads
 * the rest, configures the web view and loads the content. When progress reaches 100 the loading
 * bar hides, and while requestFlag is true the empty page gives way to the web view. The empty
 * page's refresh listener sets that flag and loads the same content again.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class WebClientActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private static final String TAG = "WebClientActivity";
    private WebView client;
    private String url;
    private String title;
    /**
     * When true, url is loaded as an address; when false, url holds HTML text that is loaded with
     * loadDataWithBaseURL.
     */
    private boolean isH5 = true;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPage;
    /**
     * Checked when a load completes; the refresh listener sets it back to true before reloading.
     */
    private boolean requestFlag = true;

    @Override
    protected int getLayoutId() {
        // The layout depends on the intent, so the flag is read here; it counts as false when the
        // extra is missing.
        return getIntent().getBooleanExtra("COVER_SITE_TITLE", false) ? R.layout.activity_web_client_cover_site_title : R.layout.activity_web_client;
    }

    /**
     * This overload and the Fragment one always set ISH5 to true, so url is treated as an address.
     */
    public static void startFrom(Activity context, String title, String url, boolean coversitetitle) {
        Intent intent = new Intent(context, WebClientActivity.class)
                .putExtra("WEB_PAGE_URL", url)
                .putExtra("COVER_SITE_TITLE", coversitetitle)
                .putExtra("TITLE", title)
                .putExtra("ISH5", true);
        context.startActivity(intent);
    }

    public static void startFrom(Fragment context, String title, String url, boolean coversitetitle) {
        // The fragment must be attached, because its activity supplies the context for the intent.
        Intent intent = new Intent(context.getActivity(), WebClientActivity.class)
                .putExtra("WEB_PAGE_URL", url)
                .putExtra("COVER_SITE_TITLE", coversitetitle)
                .putExtra("TITLE", title)
                .putExtra("ISH5", true);
        context.startActivity(intent);
    }

    /**
     * The only overload that lets a caller pass isH5 as false, to show an HTML string.
     */
    public static void startFrom(Activity context, String title, String url, boolean coversitetitle, boolean isH5) {
        Intent intent = new Intent(context, WebClientActivity.class)
                .putExtra("WEB_PAGE_URL", url)
                .putExtra("COVER_SITE_TITLE", coversitetitle)
                .putExtra("TITLE", title)
                .putExtra("ISH5", isH5);
        context.startActivity(intent);
    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        client = (WebView) findViewById(R.id.client);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        // Counts as true when the extra is absent.
        isH5 = getIntent().getBooleanExtra("ISH5", true);
        WebSettings webSettings = client.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE fetches the page from the network on every load and does not use the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (isH5) {
            client.loadUrl(url);
        } else {
            // With a null base URL the markup is loaded as about:blank, so relative links inside
            // it have no site to resolve against.
            client.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        // TextUtils.isEmpty already covers null, so any null or empty title hides the toolbar
        // title.
        if (title != null && !TextUtils.isEmpty(title))
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        else {
            ((ToolbarWrapper) toolbar).titleVisibility(false);
        }
        client.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (toolbar != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(WebClientActivity.this.title)) {
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // newProgress runs from 0 to 100, so a value above 99 means the page has finished
                // loading.
                if (newProgress > 99) {
                    if (requestFlag && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        client.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        client.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows opens in this same web view; returning true tells
                // WebView the load is handled here.
                view.loadUrl(url);
                return true;
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the flag lets the next completed load hide the empty page and show the
                // web view again.
                requestFlag = true;
                if(isH5){
                    client.loadUrl(url);
                }else{
                    client.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            // Same teardown as in TestWebClientActivity: child views are cleared and destroy
            // errors are printed, so super.onDestroy always runs.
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
