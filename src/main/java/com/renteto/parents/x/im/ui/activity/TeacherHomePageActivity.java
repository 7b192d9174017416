/*
 * Shows a teacher's page from the URL it is started with and routes the page's bridge calls to
 * further screens. startFrom passes URL and HIDE_STATUSBAR extras; onViewCreated reads them, sizes
 * or hides the status-bar spacer, configures the WebView and registers handlers. requestFlag ties
 * the progress callback, the error callback and the retry listener together so that a failed
 * main-frame load shows the error page until the user retries. goTeaCou, goStuEva and goTeaDet
 * reopen this same activity on other pages, talkBtn opens a private RongIM chat, goBack finishes,
 * and logout posts a KickedEvent.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.WebUserEntity;
import com.renteto.parents.x.im.ui.presenter.TeacherHomePagePresenter;
import com.renteto.parents.x.im.ui.view.TeacherHomePageView;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 教师详情
 */
public class TeacherHomePageActivity extends BaseMvpActivity<TeacherHomePageView, TeacherHomePagePresenter> implements TeacherHomePageView {
    /**
     * Kept in a field so retry reloads the same address the screen was opened with.
     */
    private String url;
    private boolean hideStatusBar;
    /**
     * Goes false on a main-frame error and true again on retry; it decides whether the
     * finished-load callback reveals the web view.
     */
    private boolean requestFlag = true;
    private View status_bar;
    private BridgeWebView bwv_content;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPage;

    /**
     *
     * @param hideStatusBar 显示，隐藏顶部状态栏
     */
    public static void startFrom(Context context, String url,boolean hideStatusBar) {
        // Starts without a result; the two extra keys must stay in step with the reads in
        // onViewCreated.
        Intent intent = new Intent(context, TeacherHomePageActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HIDE_STATUSBAR", hideStatusBar);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Status bar turned translucent before the layout is set, so the spacer below is what
        // keeps content out from under it.
        StatusBarUtils.setTranslucentStatus(visitActivity());
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {

        status_bar = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(visitActivity()));
        status_bar.setLayoutParams(lp);

        bwv_content = (BridgeWebView) findViewById(R.id.bwv_content);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);

        url = getIntent().getStringExtra("URL");
        hideStatusBar = getIntent().getBooleanExtra("HIDE_STATUSBAR", false);



        // Default false keeps the spacer; true lets the page run up under the translucent bar, as
        // the teacher-details handler requests.
        if (hideStatusBar) {
            status_bar.setVisibility(View.GONE);
        } else {
            status_bar.setVisibility(View.VISIBLE);
        }

        bwv_content.loadUrl(url);
        Log.d("TeacherHomePageActivity","url="+url);

        com.github.lzyzsd.jsbridge.BridgeWebView webView = bwv_content;
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // JavaScript is required for the page to reach the handlers registered below.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);
        // Built-in zoom is on with its on-screen controls hidden below, so zoom works by pinch
        // only; single-column layout with wide viewport and overview mode fits the page to the
        // screen width.
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        bwv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // Only 100 passes this check; the bar then hides even after an error, but the web
                // view comes back only if requestFlag is still true.
                if (newProgress > 99) {
                    if (requestFlag) {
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
                // Errors from sub-resources are ignored so a missing image does not replace a page
                // that otherwise loaded.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Clearing the flag first stops a later 100% progress callback from hiding the
                // error page again.
                requestFlag = false;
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
                // Flag restored before the reload so a successful retry swaps the error page for
                // the web view.
                requestFlag = true;
                bwv_content.loadUrl(url);
            }
        });

        bwv_content.registerHandler("goTeaCou", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Example: data "7" gives baseUrl + "view/IM/teachingCourses.html?page_param=7"
                // plus the IMUtils query suffix, opened in a new instance of this activity with
                // the spacer shown.
                String url = ApiConfig.baseUrl + "view/IM/teachingCourses.html?page_param=" + data + IMUtils.getUrlParams();
                startFrom(visitActivity(), url, false);
            }
        });

        bwv_content.registerHandler("goStuEva", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = ApiConfig.baseUrl + "view/IM/studentEvaluation.html?page_param=" + data + IMUtils.getUrlParams();
                startFrom(visitActivity(), url, false);
            }
        });

        bwv_content.registerHandler("goTeaDet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = ApiConfig.baseUrl + "view/IM/teacherDetails.html?page_param=" + data + IMUtils.getUrlParams();
                // Teacher details open with the spacer hidden, unlike the courses and evaluation
                // pages.
                startFrom(visitActivity(), url, true);
            }
        });

        bwv_content.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        bwv_content.registerHandler("talkBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebUserEntity user = new Gson().fromJson(data, WebUserEntity.class);
                // Built as on the student page but with "2" passed to buildDisplayName; parent_id
                // becomes the chat target id.
                Friend friend = new Friend(user.getParent_id(), IMUtils.buildDisplayName(user.getName(), "", "2"), IMUtils.getAvatarUrl(user.getAvatar()), "", "2");
                Bundle extras = new Bundle();
                // The Friend rides along in the extras under FRIEND for the conversation screen.
                extras.putParcelable("FRIEND", friend);
                RongIM.getInstance().startConversation(visitActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(), extras);
            }
        });

        // Only announces the kick on RxBus; this handler does not finish the activity.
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
        return R.layout.activity_teacher_home_page;
    }

    @Override
    protected TeacherHomePagePresenter createPresenter() {
        return new TeacherHomePagePresenter();
    }

    @Override
    protected void onDestroy() {
        // Removes children and destroys the WebView before super.onDestroy; exceptions from
        // destroy are printed and swallowed.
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
