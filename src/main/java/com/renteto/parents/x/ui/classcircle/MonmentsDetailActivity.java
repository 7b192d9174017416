/*
 * Class circle detail screen. It receives a message id and loads the ClassCircleDetail page, with
 * that id as a query parameter, in a BridgeWebView built inside the container. It offers an
 * image-save dialog when the page calls downLoadImg. Comment input and keyboard tracking come from
 * BasePingLunActivity, whose onViewCreated and registerCallBack run before this class's own steps.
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

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.cache.ImageFileUtil;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.widget.TipDialog;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentsDetailActivity extends BasePingLunActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Used both as the intent extra key and as the URL query parameter name, so the id reaches the
     * page under the same key.
     */
    private static final String MSG_ID = "msg_id";
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The launch goes through ActivityNavigator.ActivityRouter instead of startActivity; a null
     * msg_id is stored as is.
     */
    public static void startFrom(Activity from,String msg_id) {
        Intent intent = new Intent(from, MonmentsDetailActivity.class);
        intent.putExtra(MSG_ID,msg_id);
        ActivityNavigator.ActivityRouter.start(from,intent);
    }

    /**
     * No native presenter logic; an empty anonymous BasePresenter satisfies the base class.
     */
    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {

        };
    }

    /**
     * Left empty; the title is set in onViewCreated.
     */
    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onRetryClick() {
        bridgeWebView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_detail;
    }

    @Override
    protected void onViewCreated() {
        // super runs first so the keyboard tracking and the send listener are in place. The web
        // view is then built before the URL is loaded.
        super.onViewCreated();
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.class_circle_detail));
        initWebView();
        Map<String, String> map = new HashMap<>();
        // A missing extra puts null into the map, which is passed to buildUrl unchanged.
        map.put(MSG_ID,getIntent().getStringExtra(MSG_ID));
        loadURL = "" + AppConfigHelper.buildUrl("view/ClassCircle/ClassCircleDetail.html", map);
        Log.d("webviewurl:", loadURL);
        bridgeWebView.loadUrl(loadURL);
    }

    @Override
    protected void initWebView() {
        // Builds a new BridgeWebView that fills the container, and takes the progress bar from
        // this screen's layout.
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
    protected void registerCallBack() {
        // Keeps the inherited setTypewriting handler, then adds downLoadImg.
        super.registerCallBack();
        bridgeWebView.registerHandler("downLoadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Null data is skipped. JSON without imgUrl throws JSONException, which is only
                // logged, and no dialog appears.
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

    /**
     * Confirm dialog built with cancelable(false). Save starts an asynchronous Glide bitmap load
     * and dismisses the dialog at once; Cancel only dismisses it.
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
                                            // Saved under the xiaohe directory as
                                            // Signature_<current millis>.jpg, e.g.
                                            // Signature_12345.jpg, then scanned so the gallery
                                            // lists it.
                                            File imageFile = new File(
                                                    ImageFileUtil.getDirectory("xiaohe"),
                                                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
                                            ImageFileUtil.saveBitmap(resource, imageFile);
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
