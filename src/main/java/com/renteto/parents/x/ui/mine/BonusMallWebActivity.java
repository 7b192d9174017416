package com.renteto.parents.x.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.ui.FrameWebActivity;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The bonus mall page of the signed-in parent, where earned points are spent.
 */
public class BonusMallWebActivity extends FrameWebActivity {

    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, BonusMallWebActivity.class));
    }

    @Override
    protected void onViewCreated() {
        initWebView();
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", UserSession.getParentId());
        loadUrl(AppConfigHelper.buildUrl("view/BonusMall/index.html", params));
    }

    /** This page is the parent's own: nothing to share. */
    @Override
    protected void initTitleBar() {
    }
}
