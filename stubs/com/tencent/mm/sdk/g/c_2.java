// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: makes the a_2 handle, which reads what WeChat sent from the intent WeChat started the
// app with (its command type; an answer's error code: 0 done, -2 cancelled) and hands it to the
// handler; an intent that carries no command of WeChat's is left unhandled.
package com.tencent.mm.sdk.g;

import android.content.Context;
import android.content.Intent;

public class c_2 {

    public static a_2 a(Context context, String appId) {
        return new a_2() {
            @Override
            public void a(Intent intent, b_2 handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                if (type == 3 || type == 4) { // WeChat asking the app for a message or to show one
                    handler.a(new com.tencent.mm.sdk.d.a_2());
                } else if (type != 0) {
                    handler.a(new com.tencent.mm.sdk.d.b_2(intent.getIntExtra("_wxapi_baseresp_errcode", 0)));
                }
            }
        };
    }
}
