// Stand-in for the Gensee live SDK (not served by Maven Central): the live service cannot be
// reached, so no live screen opens; the room asked for is logged and kept as the last one started.
package com.gensee.fastsdk;

import android.content.Context;
import android.util.Log;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

public class GenseeLive {
    private static InitParam lastParam;

    public static void startLive(Context context, GSFastConfig config, InitParam param) {
        lastParam = param;
        Log.w("GenseeLive", "live video is not available in this build: " + param);
    }

    /** The room of the last startLive, or null. */
    public static InitParam lastStarted() {
        return lastParam;
    }
}
