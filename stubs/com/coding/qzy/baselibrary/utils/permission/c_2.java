// Stand-in for the com.coding.qzy base library (not served by any registry), under the shortened
// names the code uses: a PermissionRequest (a(host), a(permissions), a(requestCode), b() = request).
package com.coding.qzy.baselibrary.utils.permission;

import android.support.v4.app.Fragment;

public class c_2 {

    private final PermissionRequest request = PermissionRequest.create();

    public static c_2 a() {
        return new c_2();
    }

    public c_2 a(Fragment fragment) {
        request.with(fragment);
        return this;
    }

    public c_2 a(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    public c_2 a(int requestCode) {
        request.requestCode(requestCode);
        return this;
    }

    public void b() {
        request.request();
    }
}
