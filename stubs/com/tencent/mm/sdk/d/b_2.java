// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: WeChat's answer to the app, with its error code (0 = done).
package com.tencent.mm.sdk.d;

public class b_2 {

    public final int errCode;

    public b_2(int errCode) {
        this.errCode = errCode;
    }
}
