// Stand-in for the com.coding.qzy base library (not served by any registry): starts a
// PermissionRequest.
package com.coding.qzy.baselibrary.utils.permission;

import android.app.Activity;

public class PermissionRequester {

    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public PermissionRequest with(Activity activity) {
        return PermissionRequest.create().with(activity);
    }
}
