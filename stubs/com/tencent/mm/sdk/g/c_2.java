// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: makes the a_2 handle. No payment can be made without WeChat, so every intent is
// answered as a payment that did not go through (error code -1).
package com.tencent.mm.sdk.g;

import android.content.Context;
import android.content.Intent;

public class c_2 {

    public static a_2 a(Context context, String appId) {
        return new a_2() {
            @Override
            public void a(Intent intent, b_2 handler) {
                handler.a(new com.tencent.mm.sdk.d.b_2(-1));
            }
        };
    }
}
