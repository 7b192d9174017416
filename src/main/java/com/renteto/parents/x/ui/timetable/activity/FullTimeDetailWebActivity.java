/*
 * Hosts a hybrid detail page in a BridgeWebView and answers two JavaScript bridge calls from it.
 * onViewCreated first builds the WebView into container. It then passes the PARAMS string from the
 * intent as page_param to buildHtmlUrl with pageFullTimeDetail, and loads the resulting URL. The
 * page's subOrder call sends a goods_id to the presenter, whose answer arrives in
 * showFullTimeOrder and opens FullTimeSubOrderActivity; callPhone opens the dialer with the
 * merchant number.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.FullTimeSubOrderActivity;
import com.renteto.parents.x.ui.homepage.presenter.FullTimeDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.FullTimeDetailView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@description : ${全日制详情页面}
 */
public class FullTimeDetailWebActivity extends BaseMvpWebViewActivity<FullTimeDetailView,FullTimeDetailPresenter>
                        implements FullTimeDetailView {
    /**
     * Receives the WebView that initWebView creates at runtime.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The json string is put into the intent under PARAMS as it is, and onViewCreated forwards it
     * unchanged.
     */
    public static void startFrom(Activity activity,String json) {
        Intent intent = new Intent(activity, FullTimeDetailWebActivity.class);
        intent.putExtra("PARAMS", json);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected FullTimeDetailPresenter createPresenter() {
        return new FullTimeDetailPresenter();
    }

    @Override
    protected void onViewCreated() {
        // Must run first, because it creates the bridgeWebView used for the load below.
        initWebView();
        String pageParam = getIntent().getStringExtra("PARAMS");
        Map<String, String> params = new HashMap<>();
        params.put("page_param", pageParam);
        loadURL = "" + AppConfigHelper.buildHtmlUrl("0", AppConfigHelper.pageFullTimeDetail, params);

        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void registerCallBack() {
        // Ignores both its data and its callback. When no merchant phone is stored, nothing
        // happens.
        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                String merchantPhone = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(merchantPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // Expects data as JSON with a goods_id string. Null data does nothing, and bad JSON or a
        // missing goods_id is caught and printed; in no case is the callback answered. Logged-out
        // users are sent to LoginActivity instead.
        bridgeWebView.registerHandler("subOrder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (UserSession.isLoggedIn()) {
                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String goods_id = jsonObject.getString("goods_id");
                            _presenter.submitSubscription(goods_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    LoginActivity.startFrom(visitActivity(),null);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    /**
     * Looks up pb_loading in the layout, then creates the bridge WebView and adds it to container
     * so it fills the container.
     */
    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    public void showCodeError(String msg) {

    }

    @Override
    public void showFullTimeOrder(FullTimeSubResponse.FullTimeOrder mFullTimeOrder) {
        FullTimeSubOrderActivity.startFrom(visitActivity(),mFullTimeOrder);
    }

    @Override
    protected void initTitleBar() {

    }


    /**
     * Retry reloads the page already loaded instead of building the URL again.
     */
    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }


}
