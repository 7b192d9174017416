/*
 * Shows a web page whose address arrives as the WEB_PAGE_URL extra, with JavaScript and DOM
 * storage enabled and caching off. The WebChromeClient feeds a progress bar and switches the
 * status layout to content as the page loads. The back key walks the WebView's history first. On
 * destroy, when the splash flag in AppConfig is set, it routes on to password login, city
 * selection or the main screen depending on the session and stored city, then tears the WebView
 * down.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.enter.login.SplashAdvertPresenter;
import com.renteto.parents.x.ui.enter.view.SplashAdvertView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.io.UnsupportedEncodingException;

public class AdvertWebViewActivity extends BaseMvpStatusActivity<SplashAdvertView, SplashAdvertPresenter> implements SplashAdvertView {
    private String url;
    private String lastFailUrl = null;
    @Bind(R.id.client)
    WebView client;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;

    /**
     * The WEB_PAGE_URL key here must match the one onViewCreated reads.
     */
    public static void startFrom(Activity activity, String url) {
        Intent intent = new Intent(activity, AdvertWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        ShowTitle(false);
    }

    @Override
    protected void onViewCreated() {
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        WebSettings settings = client.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持JS
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        client.loadUrl(url);
        client.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress step also shows the content view, so the status layout leaves any
                // other state once the page reports progress; the bar is hidden only when progress
                // reaches 100.
                loadingBar.setProgress(newProgress);
                statusLayoutManager.showContent();
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onRetryClick() {

    }

    /**
     * With no recorded failing address, reloads the page as a form POST carrying the session: a
     * logged-in user with id 42 gives the body oid=42&islogin=1&ut=2, anyone else
     * oid=&islogin=&ut=2. With one, it loads that address again.
     */
    public void reloadWebView() {
        if (TextUtils.isEmpty(lastFailUrl)) {
            if (UserSession.isLoggedIn()) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch blocks are
                    // not expected to run.
                    client.postUrl(url, String.format("oid=%s&islogin=1&ut=2", UserSession.getUserId()).getBytes("utf-8"));
                    Log.d("webViewURL---->", String.format("oid=%s&islogin=1&ut=2", UserSession.getUserId()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    client.postUrl(url, String.format("oid=&islogin=&ut=2").getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            client.loadUrl(lastFailUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_webview;
    }

    @Override
    protected SplashAdvertPresenter createPresenter() {
        return new SplashAdvertPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history steps the WebView back and consumes the key; otherwise the event
        // goes to the normal activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && client.canGoBack()) {
            client.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Continue to login, city selection or the main screen
        if (AppConfig.isSplashShown()) {
            // Without a logged-in user the next screen is password login; a logged-in user with no
            // stored city goes to city selection first, otherwise to the main screen.
            if (!UserSession.isLoggedIn()) {
                ActivityNavigator.router.startAndFinish(this, PwdLoginActivity.class);
            } else {
                if (CityNameFormatter.getCity() == null) {
                    ActivityNavigator.router.startAndFinish(this, ChangeCityActivity.class);
                } else {
                    ActivityNavigator.router.startAndFinish(this, MainActivity.class);
                }
            }
        }
        // Child views are removed before destroy, and destroy is wrapped so a failure there still
        // lets super.onDestroy run.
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
