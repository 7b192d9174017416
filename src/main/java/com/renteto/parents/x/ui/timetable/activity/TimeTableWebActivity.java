/*
 * Shows the schedule as a web page inside a BridgeWebView and opens only for logged-in users;
 * others are sent to the login screen picked by LoginConfig, with a target naming this activity.
 * initWebView builds the web view into container before onViewCreated loads the schedule URL. The
 * page can call the "toMyChild" handler to open the child picker, and a changed choice is sent
 * back to the page as JSON through the "wbSchedule" handler.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeTableWebActivity extends BaseMvpWebViewActivity<BaseView,BasePresenter<BaseView>> implements BaseView{

    private static final String TAG = "TimeTableWebActivity";
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * A loginVersion matching neither case starts nothing; in both cases the target's payload and
     * activityClass name this activity.
     */
    public static  void startFrom(Activity activity){
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity,TimeTableWebActivity.class));
        }else {
            LoginActivity.Target<String> target=new LoginActivity.Target<>();
            target.payload="TimeTableWebActivity";
            target.activityClass=TimeTableWebActivity.class;
            switch (LoginConfig.loginVersion){
                case login001:
                    LoginActivity.startFrom(activity,target);
                    break;
                case login002:
                    Login002Activity.startFrom(activity,target);
                    break;
            }

        }
    }


    @Override
    protected void initTitleBar() {

    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An anonymous presenter with no behaviour of its own; the web page does the work.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Must come first: initWebView creates bridgeWebView, which the next lines use.
        initWebView();
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getScheduleTemplateCode(), AppConfigHelper.pageSchedule,null);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void registerCallBack() {
        // The page's data is ignored and function is never called; the picker result arrives in
        // onActivityResult.
        bridgeWebView.registerHandler("toMyChild", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MyChildrenGhostActivity.startForResultFrom(visitActivity(), true, selectedChild);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // pb_loading is taken from the layout, so activity_hybrid_view must contain that id.
        pb_loading = (ProgressBar) this.findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built in code on this activity and added to container at full size, instead
        // of taken from the layout.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void onRetryClick() {
        // Reloads the page currently shown in the bridge view.
        bridgeWebView.reload();
    }

    /**
     * Null until the picker returns a child, so the first pick always differs and is sent.
     */
    private StudentsResponse.Student selectedChild;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // child picked in MyChildrenGhostActivity
        if (requestCode == 33 && resultCode == 34) {
            if (data != null) {
                StudentsResponse.Student student = data.getParcelableExtra("SELECTED_CHILD");
                // Same rule as the native screen: a null pick or a null current child always
                // passes, and an equal id is skipped.
                if (student == null || selectedChild == null || !student.id.equals(selectedChild.id)){
                    selectedChild = student;
                    JSONObject mJO = new JSONObject();
                    try {
                        // With no child the page gets empty name and id strings instead of missing
                        // keys.
                        if (selectedChild ==null){
                            mJO.put("student_name","");
                            mJO.put("student_id","");
                        }else {
                            mJO.put("student_name", selectedChild.name);
                            mJO.put("student_id", selectedChild.id);
                        }
                    } catch (JSONException e) {
                        // On failure the object may be partly filled but is still sent below.
                        e.printStackTrace();
                    }
                    // The page's reply is ignored.
                    bridgeWebView.callHandler("wbSchedule", mJO.toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
            }
        }
    }
}
