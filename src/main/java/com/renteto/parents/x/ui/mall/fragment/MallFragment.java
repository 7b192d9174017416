/*
 * Shows a web page in a WebView, with a toolbar title and an error page. After the view is
 * created, a short delay triggers reloadMall. reloadMall POSTs the user id to the entry URL, or
 * reloads the last URL that failed. Main-frame load errors record the failed URL, clear
 * requestFlag and swap the web view for the error page. When progress reaches 100, the loading
 * dialog closes, and the web view comes back only if requestFlag is still true. The error page's
 * refresh resets the flag and reloads. Back presses step through web history, and JavaScript is on
 * only while the fragment is resumed.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.WebViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.base.Navigable;
import com.renteto.parents.x.ui.mall.presenter.MallPresenter;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.ui.mall.widget.ReleaseWebView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.io.UnsupportedEncodingException;

/**
 * 我们的商城
 */
public class MallFragment extends BaseMvpFragment<MallView, MallPresenter> implements BackInterceptor,Navigable,MallView {
    private static final String TAG = "MallFragment";
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.webClient)
    ReleaseWebView webClient;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;

    /**
     * A main-frame error sets this to false, and only the error page's refresh sets it back to
     * true. While it is false, finished loads leave the error page showing.
     */
    private boolean requestFlag = true;
    //记录最后失败的URL
    private String lastFailUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.AppLogLevel.DEBUG.log(TAG, WebViewUtils.getUrlInfo(visitActivity(),"https://mall.example/api"));
        // The load runs from the message queue after this method returns, so the web and chrome
        // clients below are installed before it starts.
        webClient.postDelayed(new Runnable() {
            @Override
            public void run() {
                processingDialog();
                reloadMall();
            }
        }, 5);

        webClient.setWebViewClient(new WebViewClient() {
            // 用于判断url是否合法
            private boolean isWebUrl(String url) {
                // Only these four scheme prefixes count; an empty or null url is rejected.
                return !TextUtils.isEmpty(url)
                        && (url.startsWith("https://")
                        || url.startsWith("http://")
                        || url.startsWith("file:///")
                        || url.startsWith("content://"));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation forgets the earlier failure, so a later reloadMall goes back to
                // the entry URL unless a new error is recorded.
                lastFailUrl = null;
                // Only http, https, file and content URLs are loaded here; any other URL is left
                // to the WebView.
                if (isWebUrl(url)) {
                    // Returning true after loading it here keeps the load inside this WebView.
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on images, scripts and other sub-resources are ignored; only a failed
                // page switches to the error page.
                if (!request.isForMainFrame()) return;
                // This callback runs from API 23; older devices use the callback below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) lastFailUrl = request.getUrl().toString();
                requestFlag = false;
                // errorPage is null once the views have been unbound, so late callbacks do
                // nothing.
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                    errorPage.openErrorPage();
                    webClient.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later, only the request-based callback above handles errors, so a
                // failure is not handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                lastFailUrl = failingUrl;
                requestFlag = false;
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                    errorPage.openErrorPage();
                    webClient.setVisibility(View.GONE);
                }
            }
        });

        webClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress is 100 only when the load has finished.
                if (newProgress > 99) {
                    dismissProcessingDialog();
                    if (requestFlag) {
                        if (errorPage != null) {
                            errorPage.setVisibility(View.GONE);
                            webClient.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title replaces the toolbar title each time one arrives.
                toolbar.setCenterTitle(title);
            }
        });

        errorPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is reset before reloading, so the finished load can show the web view
                // again.
                requestFlag = true;
                processingDialog();
                reloadMall();
            }
        });

        // 设置 Web 视图
        webClient.getSettings().setSupportZoom(false);
        // JavaScript is enabled here, then turned off in onStop and back on in onResume.
        webClient.getSettings().setJavaScriptEnabled(true);
        WebViewUtils.setEnabled(visitActivity(),true);
    }

    @Override
    public void reloadMall() {
        try {
            // Without a failed URL, or when the entry URL failed, the body oid=<user id>&islogin=1
            // is POSTed to the entry URL in UTF-8. Otherwise the failed URL is reloaded with GET.
            if (TextUtils.isEmpty(lastFailUrl) || lastFailUrl.equals("https://mall.example/api"))
            { webClient.postUrl("https://mall.example/api",String.format("oid=%s&islogin=1", UserSession.getUserId()).getBytes("utf-8"));
            } else {  webClient.loadUrl(lastFailUrl); }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toDarkMode() {
        // The placeholder is null after unbinding, so the call is skipped then.
        if (statusBarPlaceHolder != null)
            statusBarPlaceHolder.setBackgroundColor(AppColors.DARK_STATUS_BAR_COLOR);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The whole fragment view is hidden while the page is not visible to the user.
        if(getView()!=null){
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean shouldBack() {
        // This reports whether the WebView has history to step back through; goBack then moves
        // back one page.
        return webClient.canGoBack();
    }

    @Override
    public void goBack() {
        webClient.goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webClient != null)
            webClient.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webClient != null)
            webClient.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child views are removed before the WebView is destroyed. Any exception is only
        // printed, so tearing down the view continues.
        if (webClient != null) {
            try {
                webClient.removeAllViews();
                webClient.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
