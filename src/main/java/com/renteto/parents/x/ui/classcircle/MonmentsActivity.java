/*
 * Class circle list screen. A BridgeWebView created in code hosts the ClassCircle page, and the
 * native side opens the detail, message and image-save flows when the page calls its handlers.
 * onViewCreated builds the web view before loading the page. onResume and a successful
 * SEND_MOMENTS result both ask the page to reload. Keyboard tracking and the comment input bar
 * come from BasePingLunActivity.
 */
package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.json.JsonUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.homework.cache.ImageFileUtil;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentsActivity extends BasePingLunActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Request code (33). A RESULT_OK reply with this code makes onActivityResult ask the page to
     * reload.
     */
    public static final int SEND_MOMENTS = 0x21;
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Logged-in users go straight to this screen. Others are sent to whichever login screen
     * LoginConfig.loginType selects, and any other type starts nothing. This method does not open
     * the class circle after the login.
     */
    public static void startFrom(Activity from) {
        if(UserSession.isLoggedIn()){
            from.startActivity(new Intent(from, MonmentsActivity.class));
        }else{
            switch (LoginConfig.loginType){
                case login001:
                    LoginActivity.startFrom(from,null);
                    break;
                case login002:
                    Login002Activity.startFrom(from,null);
                    break;
            }
        }
    }

    /**
     * The screen has no native presenter logic, so an empty anonymous BasePresenter is returned.
     */
    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected void onViewCreated() {
        // send is looked up here so that it is already set when super.onViewCreated attaches its
        // click listener.
        send = (TextView) findViewById(R.id.send);
        super.onViewCreated();
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.class_circle));
        // The web view must exist before loadUrl runs. The URL is built from the page path with no
        // query parameters.
        initWebView();
        loadURL = "" + AppConfigHelper.buildUrl("view/ClassCircle/ClassCircle.html", null);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, asking the page's reload handler to refresh;
        // the reply is ignored.
        bridgeWebView.callHandler("reload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void registerCallBack() {
        super.registerCallBack();
        bridgeWebView.registerHandler("goClassCicleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the detail screen only when the payload contains msg_id; otherwise the
                // call is dropped.
                Map<String, String> strMap = JsonUtils.fromJson(data, String.class);
                if(strMap.containsKey("msg_id")){
                    MonmentsDetailActivity.startFrom(visitActivity(),strMap.get("msg_id"));
                }
            }
        });
        bridgeWebView.registerHandler("goClassCicleComments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is ignored; the message screen builds its own page URL.
                MonmentsMessageActivity.startFrom(visitActivity());
            }
        });
        bridgeWebView.registerHandler("downLoadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A null payload is skipped. A payload that is not JSON or lacks imgUrl throws
                // JSONException, which is only logged, and no dialog appears.
                if(data != null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String imgUrl = jsonObject.getString("imgUrl");
                        displayDialog(imgUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments;
    }

    /**
     * Left empty because the toolbar is set up in onViewCreated.
     */
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initWebView() {
        // A new BridgeWebView built on this activity fills the container, matching its width and
        // height.
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.setLayoutParams(params);
        container.addView(bridgeWebView);
    }

    @Override
    protected void onRetryClick() {
        // Retry reloads the current page in the existing web view rather than rebuilding it.
        bridgeWebView.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count; a cancelled SEND_MOMENTS result leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SEND_MOMENTS:
                    bridgeWebView.callHandler("reload", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks whether to save the image at imageUrl. The dialog is built with cancelable(false), so
     * the cancel and save buttons are the way to close it.
     */
    public void displayDialog(final String imageUrl) {
        new TipDialog.Builder()
                .from(visitActivity())
                .message("是否保存图片？")
                .title("提示")
                .cancelText("取消")
                .confirmText("保存")
                .cancelable(false)
                .listener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Glide loads the bitmap asynchronously, and the dialog is dismissed right
                        // away, before the image arrives. If the load fails, onResourceReady never
                        // runs and no toast appears.
                        Glide.with(visitActivity())
                                .asBitmap()
                                .load(imageUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        saveImage(resource,transition);
                                    }

                                    public void saveImage(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        try {
                                            // The file goes in the xiaohe directory and is named
                                            // from the current time in milliseconds, e.g.
                                            // Signature_12345.jpg.
                                            File imageFile = new File(
                                                    ImageFileUtil.getDirectory("xiaohe"),
                                                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
                                            ImageFileUtil.saveBitmap(resource, imageFile);
                                            // Scanning the written file lets the media gallery
                                            // list it; the success toast follows.
                                            ImageFileUtil.scanFile(imageFile, visitActivity());
                                            toastMsg("保存成功");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            toastMsg("保存失败");
                                        }
                                    }
                                });
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }
}
