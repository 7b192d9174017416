/*
 * Shows a teacher's detail page as a web page inside a JS bridge web view. startFrom carries one
 * parameter string in the PARAMS extra. onViewCreated builds the bridge view into the bound
 * container, then loads a URL that AppConfigHelper builds from that string plus the merchant phone
 * and comment config. The page can call back through "toClassDetail" to open a course detail
 * screen, or through "callPhone" to open the dialer. registerCallBack touches bridgeWebView, so it
 * needs initWebView to have run first.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Filled from R.id.container by the view binder; initWebView adds the bridge web view into it.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The params string is not parsed here; it reaches the page unchanged as page_param.
     */
    public static void startFrom(Activity activity, String params) {
        Intent intent = new Intent(activity, TeacherDetailWebActivity.class);
        intent.putExtra("PARAMS", params);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // Anonymous presenter that adds no behaviour; the screen's work goes through the bridge
        // handlers.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Must come first, because it creates the bridgeWebView that the last line of this method
        // loads into.
        initWebView();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> data = new HashMap<>();
        data.put("merchant_phone", AppConfigHelper.getMerchantPhone());
        data.put("tpl_config", AppConfigHelper.getCourseCommentConfigJson());
        data.put("page_param", params);
        // The leading "" + turns a null result into the text "null" rather than leaving loadURL
        // null.
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getTeacherTemplateCode(), AppConfigHelper.pageTeacherDetailIntroduce, data);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void registerCallBack() {

        // The page's data string goes unchanged to CourseDetailWebActivity; function is never
        // called, so the page gets no reply.
        bridgeWebView.registerHandler("toClassDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.startFrom(visitActivity(), data);
            }
        });

        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String merchantPhone = AppConfigHelper.getMerchantPhone();
                // TextUtils.isEmpty is true for both null and "", so without a merchant phone the
                // tap does nothing.
                if (!TextUtils.isEmpty(merchantPhone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    /**
     * Left empty, so this screen sets up no title bar of its own.
     */
    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // MATCH_PARENT in both directions makes the web view fill the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built on this activity and added in code into the bound container.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void onRetryClick() {
        // Reloads whatever the web view currently shows; loadURL is not rebuilt.
        bridgeWebView.reload();
    }
}
