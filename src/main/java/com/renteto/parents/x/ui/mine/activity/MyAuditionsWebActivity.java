/*
 * Shows a web page built from the auditions template and passes a caller-supplied string as
 * page_param. startFrom opens it only for a logged-in user; otherwise it routes to LoginActivity
 * or Login002Activity, depending on LoginConfig.loginType. onViewCreated builds the BridgeWebView
 * inside the bound container and loads the URL. Each onResume calls the page's wbReload bridge
 * handler, and the page can call toAudition to open AddAuditionActivity for a chosen course.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAuditionsWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private final static String TAG = "MyAuditionsWebActivity";

    @Bind(R.id.container)
    LinearLayout container;


    /**
     * params travels as the PARAMS extra and ends up as page_param in the URL. On the login path
     * it is not kept, because the Target holds only TAG and this class.
     */
    public static void startFrom(Activity activity,String params) {
        if (UserSession.isLogin()) {
            Intent intent = new Intent(activity, MyAuditionsWebActivity.class);
            intent.putExtra("PARAMS",params);
            activity.startActivity(intent);
        } else {

            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = TAG;
            target.activityClass = MyAuditionsWebActivity.class;
            // Each login type opens its own login screen; a loginType that matches neither case
            // opens nothing.
            switch (LoginConfig.loginType){
                case login001:
                    LoginActivity.startFrom(activity, target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity,target);
                    break;
            }
        }
    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        Map<String, String> queryParams = new HashMap<>();
        // getStringExtra returns null when PARAMS was not supplied, so page_param can map to null.
        queryParams.put("page_param", getIntent().getStringExtra("PARAMS"));
        // Concatenating with an empty string turns the URL from buildHtmlUrl into a String for
        // logging and loading.
        loadURL = "" +
                AppConfigHelper.buildHtmlUrl(
                        AppConfigHelper.getMyAuditionsTemplateCode(),
                        AppConfigHelper.pageMyListenAll,
                        queryParams);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }


    @Override
    protected void initWebView() {
        // Built on this activity and attached to the bound container, which must be
        // bound before this call.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and uses bridgeWebView, so it relies on onViewCreated having built
        // the view first. It asks the page to refresh when the user returns, for example from
        // AddAuditionActivity, and the callback ignores any reply.
        bridgeWebView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });


    }

    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("toAudition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // data must be a JSON object with goods_id and name. For example,
                // {"goods_id":"42","name":"Piano"} opens AddAuditionActivity with "42" and
                // "Piano". Null data is skipped, and a missing field or malformed JSON throws
                // JSONException, which is only printed, so nothing opens.
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String goods_id = json.getString("goods_id");
                        String courseName = json.getString("name");


                        AddAuditionActivity.startFrom(visitActivity(),goods_id,courseName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }


    @Override
    protected void onRetryClick() {
        // Reloads whatever the web view is showing, keeping the same URL and page_param.
        bridgeWebView.reload();
    }


}
