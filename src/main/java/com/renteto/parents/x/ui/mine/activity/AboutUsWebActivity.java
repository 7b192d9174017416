/*
 * Shows a web page inside a BridgeWebView that is created in code and added to the bound container
 * layout. When the view is ready, it builds the page URL from app configuration, adds the merchant
 * phone as a query parameter, loads the page and starts two upgrade checks. The page can ask the
 * app to dial a number through the callPhone bridge handler, and the retry action reloads the web
 * view. The presenter is an empty anonymous subclass, so no screen logic lives there.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.widget.appupdate.AppUpdateChecker;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements
        SearchListActivity.SearchResultCallback,
        BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Opens this page through ActivityNavigator rather than calling startActivity directly.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, AboutUsWebActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous BasePresenter subclass, because the page needs no presenter behaviour
        // of its own.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onViewCreated() {
        // initWebView must run first, since it creates the bridgeWebView that the loadUrl call
        // below uses.
        initWebView();
        Map queryParams = new HashMap();

        queryParams.put("merchant_phone", AppConfigHelper.getMerchantPhone());

        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getSystemSetupTemplateCode(), AppConfigHelper.pageSystemAboutUs, queryParams);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
        // Runs Bugly's upgrade check and the check against the server's release each time this
        // page opens.
        Beta.checkUpgrade(false, false);
        AppUpdateChecker.check(this);
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) this.findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        // Relies on the container field being bound before this runs, because the web view is
        // attached to it as its only filling child.
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // JSON such as {"phone":"123"} opens the dialer with tel:123 filled in;
                // ACTION_DIAL only shows the number and does not place the call.
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String phone = jsonObject.getString("phone");

                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void refresh(SearchFilter filter) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }

}
