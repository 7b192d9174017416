/*
 * Shows parent comments as a hybrid web page. onViewCreated builds a BridgeWebView inside the
 * bound container, then builds the page URL from app config and loads it. registerCallBack lets
 * any CloseEvent on the RxBus finish the screen, and lets the page call the handler
 * toClassEvaluationWriteEvaluation, whose data string is passed on unchanged to
 * CommentOnLessonsWebActivity. The presenter has no logic of its own and serves only to hold the
 * bus subscription.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.events.CloseEvent;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import rx.functions.Action1;

public class ParentCommentsWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Starts through ActivityNavigator.router with no extras; the page to show comes from config,
     * not from the caller.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, ParentCommentsWebActivity.class);
        ActivityNavigator.router.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // Empty anonymous subclass; registerCallBack uses it only for its subscription handling.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        // Adding an empty string yields a String; if buildHtmlUrl returned null, the text "null"
        // would be logged and loaded.
        loadURL = AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(), AppConfigHelper.pageClassEvaluationRecord, null) + "";
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // Sets the inherited pb_loading and bridgeWebView fields; container must already be bound
        // here or addView fails.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created on this activity and added to the container in code instead of being
        // declared in the layout.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        // The web view fills the container, match-parent in both directions.
        container.addView(bridgeWebView);
    }

    /**
     * Kept empty, so no title bar setup runs for this screen.
     */
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void registerCallBack() {
        // The subscription goes to the presenter to manage; a CloseEvent posted from anywhere
        // finishes this screen.
        _presenter.addSubscription(RxBus.observe(CloseEvent.class).subscribe(new Action1<CloseEvent>() {
            @Override
            public void call(CloseEvent closeEvent) {
                finish();
            }
        }));
        // The name must match what the page calls; the reply function is not called, so the page
        // receives no answer.
        bridgeWebView.registerHandler("toClassEvaluationWriteEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentOnLessonsWebActivity.startFrom(visitActivity(), data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRetryClick() {
        // Reloads the page already in the web view rather than rebuilding the URL.
        bridgeWebView.reload();
    }
}
