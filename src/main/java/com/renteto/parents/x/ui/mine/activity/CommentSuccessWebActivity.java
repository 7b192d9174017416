/*
 * Shows a web page built from the course comment template code and reacts to two JavaScript bridge
 * calls from that page. onViewCreated first builds a BridgeWebView inside the bound container,
 * then builds the page URL through AppConfigHelper and loads it. registerCallBack adds two
 * handlers: each posts a CloseEvent on RxBus and finishes this activity, and one of them also
 * opens ParentCommentsWebActivity first. The inherited bridgeWebView, pb_loading and loadURL
 * fields are shared state, and bridgeWebView is only assigned in initWebView, so any use of it
 * depends on initWebView having run.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.events.CloseEvent;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CommentSuccessWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Starts this screen through ActivityNavigator.ActivityRouter with no extras, so the page
     * shown depends only on the configured template.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, CommentSuccessWebActivity.class);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter satisfies the MVP base class; the screen's behaviour comes
        // from the web page and its bridge handlers.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        // The null argument stands where MyAuditionsWebActivity passes its query-parameter map.
        // Concatenating with an empty string turns the result into a String.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(), AppConfigHelper.pageClassEvaluationSuccess, null);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }



    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built on this activity, then added to the bound
        // container, so container must already be bound when this runs.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void registerCallBack() {

        // Posts a CloseEvent to RxBus subscribers, opens ParentCommentsWebActivity from this
        // activity, and then finishes, so this page does not stay on the back stack under the new
        // screen.
        bridgeWebView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Log.d("toClassEvaluationRecord", "toClassEvaluationRecord");
                RxBus.post(new CloseEvent());
                ParentCommentsWebActivity.startFrom(visitActivity());
                finish();

            }
        });

        // Follows the same close sequence as the handler above, but opens no other screen.
        bridgeWebView.registerHandler("destroyPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Log.d("destroyPage", "destroyPage");
                RxBus.post(new CloseEvent());
                finish();

            }
        });
    }





    @Override
    protected void onRetryClick() {
        // Reloads the current page in the existing web view instead of building a new one.
        bridgeWebView.reload();
    }


}
