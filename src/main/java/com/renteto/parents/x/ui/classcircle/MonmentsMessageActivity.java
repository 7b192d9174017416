/*
 * Class circle message screen. It loads the message page in a BridgeWebView built into the
 * container, and gives the toolbar a clear button that calls the page's classCircleMessageClear
 * handler. Its onViewCreated and registerCallBack do not call super, so the keyboard listener, the
 * send listener and the setTypewriting handler of BasePingLunActivity are not set up here.
 */
package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MonmentsMessageActivity extends BasePingLunActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;

    /**
     * Started through ActivityNavigator.ActivityRouter with no extras.
     */
    public static void startFrom(Activity from) {
        Intent intent = new Intent(from, MonmentsMessageActivity.class);
        ActivityNavigator.ActivityRouter.start(from,intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {

        };
    }

    @Override
    protected void onViewCreated() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.title_message));
        // Only the right button's label is set here; its click action is attached in
        // registerCallBack.
        toolbar.setRightButtonText(getString(R.string.clear));
        initWebView();
        loadURL = "" + AppConfigHelper.buildUrl("view/ClassCircle/message.html", null);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    /**
     * Unlike the list screen, resuming does not ask the page to reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void registerCallBack() {
        // A click sends empty data to the page's clear handler and ignores the reply.
        toolbarWrapper.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bridgeWebView.callHandler("classCircleMessageClear","", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_message;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }
}
