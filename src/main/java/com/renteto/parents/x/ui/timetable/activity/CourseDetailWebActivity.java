/*
 * Hosts the course detail web page in a bridge web view and lets the page's JavaScript open native
 * screens. onViewCreated builds the view and loads a URL made from the "PARAMS" extra plus a
 * config JSON. registerCallBack maps named bridge calls to screens; most of them parse one JSON
 * field from the payload and only print the trace when parsing fails, so nothing opens. Two
 * handlers keep the page's callback. "login" keeps it so onResume can send the parent id and token
 * once the user is logged in and the page is still on the loaded host. "toCart" keeps it so every
 * ShopCarChangedEvent pings the page with an empty string.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.ShopCarChangedEvent;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 课程详情页
 */
public class CourseDetailWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements  BaseView {

    /**
     * Filled by the view binder. initWebView adds the web view to it, so binding must come first.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Set by the "login" handler and never cleared, so every later onResume that passes the checks
     * sends the credentials again.
     */
    private CallBackFunction loginCallback;
    /**
     * Replaced on each "toCart" call, so only the most recent page callback hears cart changes.
     */
    private CallBackFunction  shopcarCallBack;

    /**
     * The params string becomes the page_param of the loaded URL.
     */
    public static void startFrom(Activity activity,String  params) {
        Intent intent = new Intent(activity, CourseDetailWebActivity.class);
        intent.putExtra("PARAMS",params);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }



    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(){};
    }

    @Override
    protected void initTitleBar() {
    }


    @Override
    protected void onViewCreated() {

        // Runs before loadUrl below, because bridgeWebView is created inside initWebView.
        initWebView();
        String param = getIntent().getStringExtra("PARAMS");
        //加载url
        Map<String, String> parameters = new HashMap<>();
        // Both map entries go into buildHtmlUrl. tpl_config carries the course comment config JSON
        // and page_param carries the caller's string.
        parameters.put("tpl_config", AppConfigHelper.getCourseCommentConfigJson());
        parameters.put("page_param", param);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getGoodsOtmTemplateCode(), AppConfigHelper.pageClassDetail, parameters);
        Log.d("webviewurl:","" + loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // All four checks must pass: a logged-in session, a page that asked for login, a token
        // holder, and a web view still on the loaded host and scheme. If the page has moved to
        // another host, nothing is sent.
        if (UserSession.isLoggedIn() && loginCallback!= null && null !=   ApiClientConfig.tokenHolder && isShowingLoadedPage()) {
            // 给课程详情页面js给用户信息

            JSONObject json = new JSONObject();
            try {
                // The page receives a JSON string with parent_id, token_key and token_val, passed
                // through the callback it gave to "login".
                json.put("parent_id" , UserSession.getParentId());
                json.put("token_key" , ApiClientConfig.tokenHolder.getTokenKey());
                json.put("token_val" , ApiClientConfig.tokenHolder.getTokenValue());
                loginCallback.onCallBack(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares only host and scheme, ignoring case. The same host with another path or query still
     * matches. It returns false when the web view or either URL is null, or when loadURL has no
     * host or scheme.
     */
    private boolean isShowingLoadedPage() {
        String current = bridgeWebView == null ? null : bridgeWebView.getUrl();
        if (current == null || loadURL == null) {
            return false;
        }
        Uri expected = Uri.parse(loadURL);
        Uri actual = Uri.parse(current);
        return expected.getHost() != null
                && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getScheme() != null
                && expected.getScheme().equalsIgnoreCase(actual.getScheme());
    }

    /**
     * Sets up the cart event subscription and every bridge call the page can make. Each handler
     * runs only when the page calls it by name.
     */
    @Override
    protected void registerCallBack() {
        //底部h5监听shopcarchange 刷新数量
        _presenter.addSubscription(RxBus.observe(ShopCarChangedEvent.class).subscribe(new Action1<ShopCarChangedEvent>() {
            @Override
            public void call(ShopCarChangedEvent shopcarChangeEvent) {
                // Only pings the page while the view is attached and after the page has called
                // "toCart". The subscription is handed to the presenter.
                if (_presenter.isViewAttached() && shopcarCallBack != null) {
                    shopcarCallBack.onCallBack("");
                }
            }
        }));

        // h5监听本地登录
        bridgeWebView.registerHandler("login", new BridgeHandler() {
                    @Override
                    public void handler(String o, CallBackFunction callBackFunction) {
                        // The callback is kept rather than answered here; onResume answers it
                        // after the login screen returns. The payload is ignored.
                        loginCallback = callBackFunction;
                        LoginActivity.startFrom(visitActivity(), null);
                    }
        });

        // Reads the "admissions" URL and opens it in the generic web screen with a fixed title. If
        // the key is missing, JSONException skips the navigation.
        bridgeWebView.registerHandler("toClassDetailZhang", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                String url = null;
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject(o);
                        url = json.getString("admissions");
                        // 调入招生简章页面
                        WebClientKotActivity.Companion.openFromActivityWithH5Flag(visitActivity(), "招生简章", url , false , false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Same as the handler above, but reads "teaching_program" and opens it under the outline
        // title.
        bridgeWebView.registerHandler("toClassDetailGang", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                String url = null;
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject(o);
                        url = json.getString("teaching_program");
                    // 调入课程大纲页面
                        WebClientKotActivity.Companion.openFromActivityWithH5Flag(visitActivity() , "课程大纲",url , false , false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 调入课程套餐 页面
        bridgeWebView.registerHandler("toClassDetailTao", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                if (o != null && null != o) {
                    try {
                        // Opens the package screen for goods_id. A payload without that key opens
                        // nothing.
                        JSONObject json = new JSONObject(o);
                        String  goodsId = json.getString("goods_id");
                        // 调入 课程套餐 页面
                        CoursePackageActivity.startFrom(visitActivity() , goodsId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // 调入shopcarPage
        bridgeWebView.registerHandler("toCart", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                        // The payload is ignored. The callback is kept for the cart event
                        // subscription, replacing any earlier one.
                        shopcarCallBack = callBackFunction;
                        ShopCarActivity.startFrom(visitActivity());
            }
        });

       // 添加试听课  ->预约试听页面
        bridgeWebView.registerHandler("toAudition", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                // Both goods_id and name must be present; if either is missing, JSONException
                // stops the audition screen from opening.
                String goodsId = null;
                String goodsName = null;
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject(o);
                        goodsId = json.getString("goods_id");
                        goodsName = json.getString("name");
                        // 调入addAuditionActivity
                        AddAuditionActivity.startFrom(visitActivity() , goodsId , goodsName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //添加报名课   -》到预约单 调入subOrdeActivity
        bridgeWebView.registerHandler("lgSignClass", new BridgeHandler() {
            // Unlike "login", this handler keeps no callback, so the page gets no reply when login
            // finishes.
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                String goodsId = null;
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject(o);
                        goodsId = json.getString("goods_id");
                        // The login check runs after parsing, so a bad payload never reaches
                        // LoginActivity. A logged-in user goes to the order page with the parent
                        // id, a one-item goods id list and the fixed value "2".
                        if (UserSession.isLoggedIn()) {
                            String  parentId = UserSession.getParentId();
                            List<String > goodsIds = new ArrayList<String>();
                            goodsIds.add(goodsId);
                            // 预约单填写页面 调用跳转 subOrdeActivity
                            SubOrderActivity.startFrom(visitActivity(), parentId, goodsIds , "2");
                        } else {
                            // 重新登录 调入登录页登录
                            LoginActivity.startFrom(visitActivity(), null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //  列表点击  老师详情     跳转到 老师详情页面
        bridgeWebView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {

                // The raw payload string is passed on unparsed as the teacher page's parameter.
                if (o != null) {
                    // 跳转到老师详情页面
                    TeacherDetailWebActivity.startFrom(visitActivity(), o);
                }
            }
        });

        //  列表点击  机构详情    跳转到 机构详情页面
        bridgeWebView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                // The raw payload is passed on unparsed to the campus detail screen.
                if (o != null) {
                    // 跳转到 机构详情页面
                    CampusDetailWebViewActivity.startFrom(visitActivity(), o);
                }
            }
        });

        //  列表点击  跳转到 评论页面
        bridgeWebView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {

                // The raw payload becomes the page_param of the comments page through
                // CommentsWebViewActivity.startFrom.
                if (o != null) {
                    // 跳转到评论页面
                    CommentsWebViewActivity.startFrom(visitActivity(), o);
                }
            }
        });

        //  拨打电话
        bridgeWebView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String o, CallBackFunction callBackFunction) {
                // A payload of {"phone":"123"} gives the URI "tel:123". ACTION_DIAL opens the
                // dialer with the number filled in and does not place the call.
                String phone = null;
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject(o);
                        phone = json.getString("phone");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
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
    protected int getLayoutId() {
        // This layout has to supply the container and pb_loading ids used in initWebView.
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // The progress bar comes from the layout. The web view is created in code with full-size
        // params and added to container.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    /**
     * 重新加载
     */
    @Override
    protected void onRetryClick() {
        // Reloads the page the web view shows now, which may no longer be loadURL.
        bridgeWebView.reload();
    }



}
