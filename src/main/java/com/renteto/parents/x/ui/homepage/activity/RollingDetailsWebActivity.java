/*
 * Shows the rolling-course detail page as a hybrid web page inside a BridgeWebView, which is
 * created at runtime and added to the bound container. The intent's PARAMS string is passed as
 * page_param into the page URL. Pages talk to the app through two bridge handlers, one that dials
 * the merchant and one that submits a purchase through the presenter. The presenter answers with
 * showRollingOrder, which opens the sub-order screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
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

public class RollingDetailsWebActivity extends BaseMvpWebViewActivity<RollingDetailView, RollingDetailPresenter> implements RollingDetailView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The caller's string is passed unchanged under PARAMS, and onViewCreated forwards it to the
     * page as page_param.
     */
    public static void startFrom(Activity activity, String params) {
        Intent intent = new Intent(activity, RollingDetailsWebActivity.class);
        intent.putExtra("PARAMS", params);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected RollingDetailPresenter createPresenter() {
        return new RollingDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }


    @Override
    protected void registerCallBack() {
        // The page's payload is ignored. The dialer opens with the merchant phone only when one is
        // configured, otherwise nothing happens.
        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                String merchantPhone = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(merchantPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });
        // The payload must be JSON with course_id and purchase_number. A missing key or malformed
        // JSON is caught and logged, and nothing is submitted. A user who is not logged in is sent
        // to login instead.
        bridgeWebView.registerHandler("toCourseRollPurchaseDetails", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                if (UserSession.isLoggedIn()) {
                    if (s != null) {
                        try {
                            JSONObject json = new JSONObject(s);
                            String courseId = json.getString("course_id");
                            String purchaseNumber = json.getString("purchase_number");
                            _presenter.submitRollingList(courseId, purchaseNumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    LoginActivity.startFrom(visitActivity(),null);
                }
            }
        });
    }

    @Override
    protected void initWebView() {
        // The web view is created here and not in the layout, so the field is only usable after
        // this method runs; onViewCreated calls it before loading the URL.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view fills the container and is built on this activity.
        container.addView(bridgeWebView = new BridgeWebView(this), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        // The page parameters are put into a map under page_param and passed with the goods-roll
        // template code and the scroll-class detail page to build the URL, which is then logged
        // and loaded.
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> fMap = new HashMap<>();
        fMap.put("page_param", params);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsRollTemplateCode(), AppConfigHelper.pageScrollClassDetail, fMap);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    public void showDetails(RollingDetailResponse.RollingDetail data) {

    }

    @Override
    protected void onRetryClick() {
        // Retry reloads the page currently in the web view instead of rebuilding the URL.
        bridgeWebView.reload();
    }

    @Override
    protected void initTitleBar() {

    }


    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder result) {
        // A successful submit from the bridge handler ends here and opens the sub-order screen
        // with the returned order.
        RollingSubOrderActivity.startFrom(visitActivity(),result);
    }

    @Override
    public void showCodeError(String errorCode) {

    }
}
