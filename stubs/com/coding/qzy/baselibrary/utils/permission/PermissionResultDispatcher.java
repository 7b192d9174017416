// Stand-in for the com.coding.qzy base library (not served by any registry): PermissionDispatcher
// under another name.
package com.coding.qzy.baselibrary.utils.permission;

public class PermissionResultDispatcher {

    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        PermissionDispatcher.dispatch(host, requestCode, permissions, grantResults);
    }
}
