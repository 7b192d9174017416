// Stand-in for the old WeChat SDK (libammsdk, not served by any registry), under the shortened name
// the code uses: receives WeChat's requests (a(a_2)) and answers (a(b_2)).
package com.tencent.mm.sdk.g;

public interface b_2 {
    void a(com.tencent.mm.sdk.d.a_2 req);

    void a(com.tencent.mm.sdk.d.b_2 resp);
}
