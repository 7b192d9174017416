/*
 * Shows a web page whose URL is passed as an extra, inside a BridgeWebView with a progress bar and
 * an error page. The chrome client updates the bar and the toolbar title. The web client shows the
 * error page when a load fails. The refresh listener on the error page reloads the same URL. The
 * shared requestFlag decides whether a finished load may bring the web view back into view. Titles
 * seen are kept in titleList so the back key can restore the previous title while it walks back
 * through the page history. JavaScript can call the bridge handler named logout to post a
 * KickedEvent.
 */
package com.renteto.parents.x.ui.mine.activity;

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

public class SignatrueWebActivity extends BaseMvpActivity<BaseView,BasePresenter<BaseView>> {
    @Bind(R.id.wv_news)
    BridgeWebView wv_news;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;
    /**
     * Page titles in the order first seen. A title already in the list is not added again, and the
     * back key removes the last one.
     */
    private List<String> titleList;
    private String url ;
    /**
     * Extra key written by startFrom and read in onViewCreated.
     */
    protected static final String WEB_PAGE_URL = "WEB_PAGE_URL";

    public static void startFrom(Activity activity, String url) {
        Intent intent = new Intent(activity, SignatrueWebActivity.class);
        intent.putExtra(WEB_PAGE_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void onViewCreated() {

        url = getIntent().getStringExtra(WEB_PAGE_URL);
        // When the extra is missing or empty, nothing is loaded on start.
        if (!TextUtils.isEmpty(url)) {
            wv_news.loadUrl(url);
        }
        titleList=new ArrayList<>();
        ((ToolbarWrapper)toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation button steps back through the web history first and
                // only closes the screen when there is no history left.
                if (wv_news.canGoBack()) {
                    wv_news.goBack();
                } else {
                    finish();
                }
            }
        });
        final WebSettings settings = wv_news.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        settings.setBlockNetworkImage(false);
        //页面布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        wv_news.setWebChromeClient(new WebChromeClient(){
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // Skipping duplicates keeps a page reloaded under the same title from being
                    // pushed twice.
                    if (!titleList.contains(title)) {
                        titleList.add(title);
                    }
                    ((ToolbarWrapper)toolbar).setCenterTitle(title);
                }
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                // A progress value of 100 counts as finished. Content replaces the error page only
                // while requestFlag is still true, meaning no error has arrived since the last
                // load or refresh. The bar is hidden in either case.
                if (newProgress > 99) {
                    if (requestFlag) {
                        if (emptyPage != null) {
                            emptyPage.setVisibility(View.GONE);
                            wv_news.setVisibility(View.VISIBLE);
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        wv_news.setWebViewClient(new BridgeWebViewClient(wv_news){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https URLs are loaded in this same view; any other URL goes to the
                // bridge client. Returning true in both cases stops the system from handling the
                // URL itself.
                if (isValidUrl(url)) {
                    view.loadUrl(url);
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clearing requestFlag keeps a later 100% progress from revealing the failed page.
                // The bar is reset to 0 and the error page is shown in place of the web view.
                requestFlag = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.openErrorPage();
                    wv_news.setVisibility(View.GONE);
                }

            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set back before reloading so a successful retry can show the content
                // again.
                requestFlag =true;
                wv_news.loadUrl(url);
            }
        });
        // The JavaScript data is ignored and the callback is never invoked; the handler only posts
        // the kicked event on RxBus.
        wv_news.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                RxBus.post(new KickedEvent(ApiStatus.ApiEventKind.BeKicked));
            }
        });
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An anonymous presenter that adds no behaviour, since the page needs none.
        return new BasePresenter<BaseView>() {
        };
    }

    private boolean isValidUrl(String url) {
        // A null or empty URL is rejected; otherwise only the two exact lowercase prefixes pass.
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.startsWith("https://") ||
                    url.startsWith("http://");
        }
    }

    /**
     * Starts true so the first load can show content once it finishes.
     */
    private boolean requestFlag =true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_news.canGoBack()) {

            // The current page's title is removed before going back, and the new last entry
            // becomes the toolbar title if it differs. For example, with titles [A, B] while on B,
            // back leaves [A] and sets the title to A.
            if (titleList.size()>0) {
                titleList.remove(titleList.size() - 1);
            }
            wv_news.goBack();
            if (titleList.size()>0&&!toolbar.getTitle().equals(titleList.get(titleList.size() - 1))) {
                ((ToolbarWrapper)toolbar).setCenterTitle(titleList.get(titleList.size() - 1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and any exception from destroy is printed so
        // that super.onDestroy still runs.
        if (wv_news!=null){
            wv_news.removeAllViews();
            try{
                wv_news.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        super.onDestroy();
    }
}
