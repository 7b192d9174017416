// Stand-in for the Gensee live SDK (not served by Maven Central): the live service cannot be
// reached, so no live screen opens; the attempt is logged.
package com.gensee.fastsdk;

import android.content.Context;
import android.util.Log;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

public class GenseeLive {

    public static void startLive(Context context, GSFastConfig config, InitParam param) {
        Log.w("GenseeLive", "live video is not available in this build");
    }
}
