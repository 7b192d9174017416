/*
 * startFrom puts the URL under KEY_URL. onViewCreated builds a BridgeWebView inside R.id.container
 * and then loads the URL, so initWebView must run before loadUrl. The title's right button shares
 * loadURL to a WeChat chat, and SharePresenter reads the ids back through providerStudent and
 * providerGoods. Retry reloads the page, and no bridge handlers are registered.
 */
package com.renteto.parents.x.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.homepage.presenter.SharePresenter;
import com.renteto.parents.x.ui.homepage.view.IFrameWebView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shows the web page at the URL it is started with (a function whose entry is a link). The back
 * key goes back in the page's history first. "分享" sends the page to WeChat; when WeChat reports
 * the share, SharePresenter tells the server which student and goods (the link's student_id and
 * goods_id) were shared.
 */
public class FrameWebActivity extends BaseMvpWebViewActivity<IFrameWebView, SharePresenter> implements IFrameWebView {

    /**
     * Package-visible so that MyWalletWebActivity, in this package, can put its own URL under this
     * key.
     */
    static final String KEY_URL = "URL";

    public static void startFrom(Activity activity, String url) {
        Intent intent = new Intent(activity, FrameWebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initTitleBar() {
        setTitleRightText("分享");
        getRightTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });
    }

    private void shareToWechat() {
        // The link is the loaded URL, titled with the page's current title.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(loadURL));
        message.title = bridgeWebView.getTitle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "webpage" followed by the current time in milliseconds, which gives each request its own
        // tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Sends to a single chat session rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A new API object is made for each share, using the configured WeChat app id.
        WXAPIFactory.createWXAPI(this, LoginConfig.getWxAppId()).sendReq(req);
    }

    @Override
    public String providerStudent() {
        // Null when the URL has no student_id; goods_id below behaves the same way.
        return Uri.parse(loadURL).getQueryParameter("student_id");
    }

    @Override
    public String providerGoods() {
        return Uri.parse(loadURL).getQueryParameter("goods_id");
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        // initWebView runs first, since loading needs the web view to exist.
        loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        bridgeWebView = new BridgeWebView(this);
        // Makes the web view fill the container in both directions.
        bridgeWebView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(R.id.container)).addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }

    @Override
    public void onBackPressed() {
        // The null check lets a back press that comes before the web view is built still close the
        // page.
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
