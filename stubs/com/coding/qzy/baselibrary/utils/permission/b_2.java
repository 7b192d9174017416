// Stand-in for the com.coding.qzy base library (not served by any registry), under the shortened
// name the code uses: PermissionDispatcher.
package com.coding.qzy.baselibrary.utils.permission;

public class b_2 {

    public static void a(Object host, int requestCode, String[] permissions, int[] grantResults) {
        PermissionDispatcher.dispatch(host, requestCode, permissions, grantResults);
    }
}
