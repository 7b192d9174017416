/*
 * Shows a hybrid page in a BridgeWebView. startFrom wraps a page parameter string in a
 * serializable PageParams extra, onViewCreated builds the page URL from it and loads it, and
 * registerCallBack exposes named handlers the page calls to open other screens or save an image.
 * The WebView is created in code and added to the bound container, so initWebView must run before
 * anything touches bridgeWebView. Each resume asks the page to refresh through its "wbReload"
 * handler.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.homework.cache.ImageFileUtil;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectWebActivity;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsWebActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonAndCommentWebActivity extends BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    private static final String TAG = "LessonAndCommentWebActivity";
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * The page parameter string from the caller, which stays null when the intent carries no
     * PageParams extra.
     */
    private String pageParams;

    /**
     * When logged in, the string travels as a PageParams under "PARCELABLE_ARGUMENTS". Otherwise
     * the same PageParams becomes the login target's payload with this class as activityClass, and
     * LoginConfig.loginType picks whether LoginActivity or Login002Activity is shown.
     */
    public static void startFrom(Activity activity, String pageParams){
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LessonAndCommentWebActivity.class);
            LessonAndCommentWebActivity.PageParams model=new LessonAndCommentWebActivity.PageParams(pageParams);
            intent.putExtra("PARCELABLE_ARGUMENTS",model);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            LessonAndCommentWebActivity.PageParams model=new LessonAndCommentWebActivity.PageParams(pageParams);
            target.payload=model;
            target.activityClass=LessonAndCommentWebActivity.class;
            switch (LoginConfig.loginType){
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
        // An anonymous BasePresenter with no overrides; this page's behavior runs through the
        // bridge handlers instead.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // Runs first because it creates bridgeWebView, which loadUrl below needs.
        initWebView();
        PageParams model =(PageParams) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (model!=null){
            pageParams =model.pageParams;
        }
        // The page parameter goes to buildHtmlUrl under the key "page_param", together with the
        // course-comment template code and the class-evaluation page constant. The returned URL is
        // kept in loadURL and logged under the tag "webviewurl".
        Map<String, String> params = new HashMap<>();
        params.put("page_param", pageParams);
        loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getCourseCommentTemplateCode(), AppConfigHelper.pageClassEvaluationMyClass, params);
        Log.d("webviewurl", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    /**
     * Left empty, so no title bar setup runs for this page.
     */
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initWebView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built in code on this activity and added to container at full size, so the layout holds
        // no WebView of its own.
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(layoutParams);
        container.addView(bridgeWebView);
    }

    @Override
    protected void registerCallBack() {
        // Opens ParentCommentsWebActivity and ignores the data. None of the four handlers calls
        // its CallBackFunction, so the page gets no reply.
        bridgeWebView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ParentCommentsWebActivity.startFrom(visitActivity());
            }
        });
        bridgeWebView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw data string from the page is passed on unchanged as the next screen's
                // parameter.
                AttendanceDetailsWebActivity.startFrom(visitActivity(),data);
            }
        });
        bridgeWebView.registerHandler("toClassEvaluationEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentCourseSelectWebActivity.startFrom(visitActivity(),data);
            }
        });
        bridgeWebView.registerHandler("downLoadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects a JSON object with an "imgUrl" string. Null data does nothing, and data
                // that is not JSON or lacks imgUrl throws a JSONException, which is printed, and
                // no dialog is shown.
                String imgUrl=null;
                if (data!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        imgUrl = jsonObject.getString("imgUrl");
                        displayDialog(imgUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one; the empty callback discards the page's
        // reply.
        bridgeWebView.callHandler("wbReload", "", new CallBackFunction(){
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void onRetryClick() {
        // Retry reloads the current page in place rather than rebuilding the URL.
        bridgeWebView.reload();
    }

    /**
     * A serializable holder, so the page parameter can ride in an Intent extra and in the login
     * target's payload.
     */
    public static class PageParams implements Serializable{
        public String pageParams;
        public PageParams(String pageParams) {
            this.pageParams = pageParams;
        }
    }

    /**
     * Shows a confirmation dialog for the image at url; only the confirm button starts a download,
     * and cancel just dismisses.
     */
    public void displayDialog(final String url){
        TipDialog tipDialog=new TipDialog.Builder().setContext(visitActivity()).setMessage("\u662f\u5426\u4fdd\u5b58\u56fe\u7247\uff1f")
                .setTitle("\u63d0\u793a")
                .setCancelText("\u53d6\u6d88")
                .setConfirmText("\u4fdd\u5b58")
                .setCancelable(false).setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Glide loads the URL as a Bitmap asynchronously. The dialog is dismissed
                        // right away, and saving happens later in onResourceReady, which is
                        // reached only when the load succeeds.
                        Glide.with(visitActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveImage(resource,transition);
                            }

                            public void saveImage(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                // 将Bitmap保存至本地
                                try {
                                    // The file name embeds the current time in milliseconds, so a
                                    // clock value of 12345 gives Signature_12345.jpg, and saves
                                    // made in different milliseconds do not overwrite each other.
                                    File mediaFile = new File(ImageFileUtil.getImageDir("demoapp"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
                                    ImageFileUtil.saveBitmap(bitmap, mediaFile);
                                    // The success toast follows only if creating, writing and
                                    // adding to the gallery throw no IOException; otherwise the
                                    // failure toast is shown instead.
                                    ImageFileUtil.addToGallery(mediaFile, visitActivity());
                                    toastMsg("\u4fdd\u5b58\u6210\u529f");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    toastMsg("\u4fdd\u5b58\u5931\u8d25");
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build();
        tipDialog.show();
    }

}
