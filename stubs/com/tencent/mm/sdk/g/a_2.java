// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: hands an intent that WeChat started the app with to a b_2 handler.
package com.tencent.mm.sdk.g;

import android.content.Intent;

public interface a_2 {
    void a(Intent intent, b_2 handler);
}
