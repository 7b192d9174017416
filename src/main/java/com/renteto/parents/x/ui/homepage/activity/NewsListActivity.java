/*
 * Shows a page whose URL comes from the launching intent, inside a JavaScript bridge web view with
 * a toolbar, progress bar and empty page. onViewCreated loads the URL and wires the web view's
 * clients. Progress and title callbacks update the toolbar and visibility, load errors swap in the
 * error page, and the empty page's refresh reloads the same URL. The requestFlag field and
 * titleList are shared between these callbacks and the back-key handling, which walks the web
 * history and restores earlier titles. A bridge handler named logout turns a page call into a
 * kicked event on RxBus.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.status.ApiStatus;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 资讯列表
 */
public class NewsListActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> {
    @Bind(R.id.wv_news)
    BridgeWebView wv_news;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;
    private List<String> titleList;
    /**
     * True until a load error. The progress callback only reveals the web view while it is true,
     * and a refresh sets it back to true.
     */
    private boolean requestFlag = true;
    private String url;


    /**
     * Passes the URL under the WEB_PAGE_URL extra, which onViewCreated reads back.
     */
    public static void startFrom(Activity activity, String url) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void onViewCreated() {
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        // With an empty or missing URL, nothing is loaded here.
        if (!TextUtils.isEmpty(url)) {
            wv_news.loadUrl(url);
        }
        // Holds titles in the order first seen, one entry per distinct title; onKeyDown uses it to
        // restore the toolbar title after going back.
        titleList = new ArrayList<>();
        ((ToolbarWrapper) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation steps back through web history first and closes the screen
                // only when no history is left.
                if (wv_news.canGoBack()) {
                    wv_news.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings ws = wv_news.getSettings();
        ws.setTextSize(WebSettings.TextSize.NORMAL);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true); // enable Web Storage: localStorage, sessionStorage,允许DOM Storage
        wv_news.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (!titleList.contains(title)) titleList.add(title);
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so this fires only at 100. After an error
                // requestFlag is false, so the error page stays shown even though loading ends.
                if (newProgress > 99) {
                    if (requestFlag) {
                        if (emptyPage !=null)
                        {
                            emptyPage.setVisibility(View.GONE);
                            wv_news.setVisibility(View.VISIBLE);
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        wv_news.setWebViewClient(new BridgeWebViewClient(wv_news) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (isValidUrl(url)) {
                    webView.loadUrl(url);
                } else {
                    super.shouldOverrideUrlLoading(webView, url);
                }
                // Returning true keeps the system from loading the URL itself. Http, https, file
                // and content URLs are loaded in this same view; other schemes go to the bridge
                // client.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so the later 100 percent progress does not hide the
                // error page.
                requestFlag = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage !=null)
                {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.openErrorPage();
                    wv_news.setVisibility(View.GONE);
                }

            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the failure mark before reloading, so a successful retry shows the web
                // view again.
                requestFlag = true;
                wv_news.loadUrl(url);
            }
        });
        wv_news.registerHandler("logout",new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data is ignored and no reply is sent back to the page.
                RxBus.post(new KickedEvent(ApiStatus.ApiEventKind.BeKicked));
            }
        });
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter; this screen keeps no presenter logic.
        return new BasePresenter<BaseView>() {
        };
    }

    private boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("https://") || url.startsWith("http://")
                || url.startsWith("file:///") || url.startsWith("content://"))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_news.canGoBack()) {
            // Example: titles are [A, B] while B is shown. Back removes B and the view returns to
            // A; if the toolbar title differs from A, it is set to A.
            if (titleList.size() > 0) {
                titleList.remove(titleList.size() - 1);
            }
            wv_news.goBack();

            if (titleList.size() > 0 && !toolbar.getTitle().equals(titleList.get(titleList.size() - 1))) {
                ((ToolbarWrapper) toolbar).setCenterTitle(titleList.get(titleList.size() - 1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wv_news != null) {
            // Exceptions from destroy are caught and printed so super.onDestroy still runs.
            wv_news.removeAllViews();
            try {
                wv_news.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
