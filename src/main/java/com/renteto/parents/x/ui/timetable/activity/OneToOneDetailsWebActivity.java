/*
 * Shows a one-to-one course detail page as hybrid web content and turns the page's enroll request
 * into an order. onViewCreated first builds the web view inside the bound container, then builds
 * the page URL from the goods id passed in the intent and loads it. registerCallBack adds a JS
 * bridge handler named toOneToOneEnroll, which parses the page's JSON, validates it, and either
 * asks the presenter to submit the order or opens login. showSubmitOrder opens the order activity
 * with the submit result. The other view callbacks have empty bodies.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.presenter.OneToOnePresenter;
import com.renteto.parents.x.ui.timetable.view.OneToOneDetailsView;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.OrderInputValidator;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneToOneDetailsWebActivity extends BaseMvpWebViewActivity<OneToOneDetailsView, OneToOnePresenter> implements OneToOneDetailsView {

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    /**
     * Stores the goods id under the PARAMS extra, which onViewCreated reads back as the page
     * parameter.
     */
    public static void startFrom(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, OneToOneDetailsWebActivity.class);
        intent.putExtra("PARAMS", goodsId);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected OneToOnePresenter createPresenter() {
        return new OneToOnePresenter();
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initWebView() {
        // Finds the progress bar in the layout before the web view is built.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view fills the container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built on this activity, then added to the bound
        // container, which must already be bound here.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void onRetryClick() {
        // Retry reloads the current page in the same web view.
        bridgeWebView.reload();
    }

    @Override
    protected void onViewCreated() {
        // Runs first so bridgeWebView exists and sits in the container before loadUrl is called.
        initWebView();
        String pageParams = getIntent().getStringExtra("PARAMS");
        Map params = new HashMap<>();
        // The goods id goes to the URL builder under the page_param key, along with the template
        // code and the detail page name.
        params.put("page_param", pageParams);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsOtoTemplateCode(), AppConfigHelper.pageOneToOneDetail, params);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void registerCallBack() {
        // The page calls this handler by name when the user enrolls; null data is ignored.
        bridgeWebView.registerHandler("toOneToOneEnroll", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        // getString throws JSONException when a key is missing, so any absent
                        // field drops the whole request and only prints the stack trace.
                        String otoId = jsonObject.getString("oto_id");
                        String otoSonId = jsonObject.getString("oto_son_id");
                        String classHour = jsonObject.getString("class_hour");
                        String money = jsonObject.getString("money");
                        String teachingMode = jsonObject.getString("teaching_mode");

                        // money is read but not passed to the validator; when validation fails
                        // nothing further happens.
                        if (OrderInputValidator.isValid(otoId, otoSonId, classHour, teachingMode)) {
                            if (UserSession.isLoggedIn()) {
                                // The argument order differs from the read order: teachingMode
                                // comes before classHour.
                                _presenter.submitOrder(otoId, otoSonId, teachingMode, classHour, money);
                            } else {
                                // Without a session the user is sent to login and no order is
                                // submitted.
                                LoginActivity.startFrom(OneToOneDetailsWebActivity.this, null);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showDetails(OtoGoodsDetailsResponse.Result result) {

    }

    @Override
    public void showShouKeModel(List<OtoGoodsDetailsResponse.Result.PriceSystem> priceSystems) {

    }

    @Override
    public void showKeShi(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> subArray) {

    }

    @Override
    public void clearDIY() {

    }

    @Override
    public void showCalculate(String unitPrice, String classHours) {

    }

    @Override
    public void setChosenPriceSub(String studentNum, String priceSubId) {

    }

    @Override
    public void showSubmitOrder(OtoSubmitResponse.ResultBean resultBean) {
        // Opens the order activity with the submit result, started from visitActivity.
        OtoSubOrderActivity.startFrom(this.visitActivity(), resultBean);
    }

    /**
     * Has an empty body, like the other native view callbacks, so no error code is shown natively.
     */
    @Override
    public void showCodeError(String errorCode) {

    }
}
