/*
 * Hosts the message list as a web page in a BridgeWebView and turns calls from its JavaScript into
 * native screens. onViewCreated builds the web view, loads a URL made from the app key and a fixed
 * app type, and subscribes to RefreshEvent. Named bridge handlers open the timetable, attendance,
 * lesson evaluation, refund detail and homework screens. changeMerchant keeps the page's callback
 * in mFunction and opens IXiaoStarMerchantActivity, and the next RefreshEvent answers that
 * callback with the client config. startFrom sends a logged-out user to a login screen instead.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.bus.event.RefreshEvent;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableWebActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MessageWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private static final String TAG = "MessageWebActivity";
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Holds the callback from the most recent changeMerchant call. It is null until the page makes
     * one, and each later call replaces it.
     */
    private CallBackFunction mFunction;

    public static void startFrom(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MessageWebActivity.class));
        } else {
            // The target carries this class and a payload naming it, and the chosen login screen
            // receives it.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MessageWebActivity";
            target.activityClass = MessageWebActivity.class;
            // Only login001 and login002 open a screen; any other loginType value leaves the user
            // where they are.
            switch (LoginConfig.loginType) {
                case login001:
                    LoginActivity.startFrom(activity, target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity, target);
                    break;
            }
        }
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter is enough here. The page reaches native code through the
        // bridge, and this presenter only holds the RefreshEvent subscription.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // initWebView must run first because it creates bridgeWebView, which loadUrl below uses.
        initWebView();
        Map params = new HashMap<>();
        params.put("app_key", LoginConfig.getAppKey());
        params.put("app_type", "1");
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getNewsTemplateCode()
                , AppConfigHelper.pageMessageList, params);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
        // On each RefreshEvent, the client config is passed to the JS callback kept by the latest
        // changeMerchant call, if there has been one. The subscription is held by the presenter.
        _presenter.addSubscription(RxBus.observe(RefreshEvent.class).subscribe(new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                //请求回调js
                if (mFunction != null) {
                    mFunction.onCallBack(ApiClientConfig.getClientConfig());
                }
            }
        }));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // pb_loading is inherited and not bound by the view binder, so it is looked up by id here.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is built in code on this activity and fills the container.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(lp);
        container.addView(bridgeWebView);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onRetryClick() {
        // Reloads the current page in place rather than building the URL again.
        bridgeWebView.reload();
    }

    @Override
    protected void registerCallBack() {
        //我的课表
        bridgeWebView.registerHandler("toSchedule", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TimeTableWebActivity.startFrom(visitActivity());
            }
        });

        //跳转到上课出勤
        bridgeWebView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is handed on as it is. Like the other navigation
                // handlers, this one never calls function back.
                AttendanceDetailsWebActivity.startFrom(visitActivity(),data);
            }
        });

        //跳转到评价本次课程
        bridgeWebView.registerHandler("toClassEvaluationMyClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LessonAndCommentWebActivity.startFrom(visitActivity(),data);
            }
        });

        //跳转到退款详情
        bridgeWebView.registerHandler("toRetire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A null data string is ignored. Malformed JSON or a missing service_number throws
                // JSONException, which is printed, and no screen opens.
                if (data!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String serviceNumber = jsonObject.getString("service_number");
                        ApplyRefundDetailActivity.startFrom(visitActivity(),serviceNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //查看作业
        bridgeWebView.registerHandler("toHomework", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String status = jsonObject.getString("push_type_status");
                        // push_type_status picks the int passed to MyChildWorkActivity.startFrom:
                        // "2" passes 2, while "1" and any other value pass 0. A missing key throws
                        // JSONException, and nothing opens.
                        if ("1".equals(status)){
                            MyChildWorkActivity.startFrom(visitActivity(),0);
                        }else if ("2".equals(status)){
                            MyChildWorkActivity.startFrom(visitActivity(),2);
                        }else {
                            MyChildWorkActivity.startFrom(visitActivity(),0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //切换商家
        bridgeWebView.registerHandler("changeMerchant", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is kept rather than answered now. The RefreshEvent subscription in
                // onViewCreated calls it once the merchant change is signalled, and a later
                // changeMerchant replaces it.
                mFunction = function;
                IXiaoStarMerchantActivity.startFrom(visitActivity());
            }
        });
    }
}
