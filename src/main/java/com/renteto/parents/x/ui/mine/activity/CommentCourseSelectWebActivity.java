/*
 * Shows the lesson-picking page as HTML inside a JsBridge BridgeWebView that is placed in the
 * container. onViewCreated builds the web view first, then loads a URL that AppConfigHelper builds
 * from the order id passed in "PARAMS". When the page calls the "toClassEvaluationWriteEvaluation"
 * handler, CommentCourseSelectWebActivity opens CommentOnLessonsWebActivity with the data it sent.
 * On each resume the native side calls the page's "wbReload" handler, and a retry reloads the web
 * view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.utils.AppConfigHelper;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CommentCourseSelectWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView{
    @Bind(R.id.container)
    LinearLayout container;

    public static void startFrom(Activity context,String orderId){
        Intent intent=new Intent(context,CommentCourseSelectWebActivity.class);
        intent.putExtra("PARAMS",orderId);
        ActivityNavigator.INSTANCE.start(context,intent);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // The anonymous subclass adds nothing to BasePresenter, since the page does its own
        // loading.
        return new BasePresenter<BaseView>() {
        };
    }
    @Override
    protected void onViewCreated() {
        // This must run before loadUrl, because bridgeWebView is only created inside initWebView.
        initWebView();
        String params = getIntent().getStringExtra("PARAMS");
        Map queryParams=new HashMap<>();
        // The order id is sent to the page under the page_param key.
        queryParams.put("page_param",params);
        // The "" + concatenation turns a null URL into the text "null" rather than passing null
        // on.
        loadURL=""+AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(),AppConfigHelper.pageClassEvaluationEvaluation,queryParams);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // The base class's progress bar is taken from the layout here.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view fills the container in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is created in code and added to the container, so container must already be
        // bound.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("toClassEvaluationWriteEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is passed on unchanged as the comment screen's parameter, and
                // the page's callback function is never invoked.
                CommentOnLessonsWebActivity.startFrom(CommentCourseSelectWebActivity.this.visitActivity(),data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新刷新页面
        bridgeWebView.callHandler("wbReload","", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    @Override
    protected void onRetryClick() {
        // This reloads the current URL in the web view rather than rebuilding the address.
        bridgeWebView.reload();
    }


}
