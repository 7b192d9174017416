// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: a request WeChat sends to the app.
package com.tencent.mm.sdk.d;

public class a_2 {
}
