/*
 * Loads the course page in a bridge web view with only the city id and template config as query
 * arguments, so the page opens with no category or search text. It is started with no extras and
 * builds its web view before loading. It answers the page's "toClassDetail" call with an empty
 * reply instead of opening another screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CourseSearchWebViewActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    public static void startFrom(Activity activity) {

        // No extras are attached, and onViewCreated reads nothing from the intent.
        Intent intent =new Intent(activity,CourseSearchWebViewActivity.class);

        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Creates bridgeWebView, which the loadUrl call below depends on.
        initWebView();

        Map<String, String> mapArgs = new HashMap<>();
        mapArgs.put("city_id", CityNameFormatter.getCityId(AppColors.CityType.DEFAULT.getValue()));
        mapArgs.put("tpl_config", AppConfigHelper.getCourseTplConfigJson());

        // Uses the same template code and page as the course list screen, but without location or
        // filter arguments.
        String url = AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsOtmTemplateCode(), AppConfigHelper.pageClassList, mapArgs);

        // loadURL receives the built URL unchanged, since the builder adds nothing to it.
        loadURL = new StringBuilder(url).toString();

        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page with an empty string and does nothing else.
                function.onCallBack("");

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // pb_loading comes from the layout, while the web view is created in code and added to
        // container so that it fills it.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onRetryClick() {
        // Reloads whatever page the web view is showing at the time.
        bridgeWebView.reload();
    }
}
