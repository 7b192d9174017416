// Stand-in for the com.coding.qzy base library (not served by any registry): asks for a group of
// permissions on behalf of an activity or fragment. Permissions already held are not asked again;
// when all are held the host's @PermissionGranted method for the request code runs at once,
// otherwise the system asks the user and the host hands the answer to PermissionDispatcher.
package com.coding.qzy.baselibrary.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    private Object host;
    private Context context;
    private String[] permissions = new String[0];
    private int requestCode;

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public static PermissionRequest newInstance() {
        return new PermissionRequest();
    }

    public static PermissionRequest get() {
        return new PermissionRequest();
    }

    public PermissionRequest with(Activity activity) {
        host = activity;
        context = activity;
        return this;
    }

    public PermissionRequest with(Fragment fragment) {
        host = fragment;
        context = fragment.getActivity();
        return this;
    }

    public PermissionRequest from(Activity activity) {
        return with(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return permissions(permissions);
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            PermissionDispatcher.dispatch(host, requestCode, permissions, new int[permissions.length]);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, missing.toArray(new String[0]), requestCode);
        }
    }
}
