/*
 * Reuses the web page activity for the wallet URL, built for the signed-in parent, and leaves the
 * title bar without the share button.
 */
package com.renteto.parents.x.ui;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in parent's wallet page.
 */
public class MyWalletWebActivity extends FrameWebActivity {

    public static void startFrom(Activity activity) {
        Map<String, String> params = new HashMap<>();
        // Passed to buildUrl as the parent_id parameter.
        params.put("parent_id", UserSession.getParentId());
        Intent intent = new Intent(activity, MyWalletWebActivity.class);
        // Stored under the shared KEY_URL, which the parent class's onViewCreated loads.
        intent.putExtra(KEY_URL, AppConfigHelper.buildUrl("view/Wallet/index.html", params));
        activity.startActivity(intent);
    }

    /** This page is the parent's own: nothing to share. */
    @Override
    protected void initTitleBar() {
    }
}
