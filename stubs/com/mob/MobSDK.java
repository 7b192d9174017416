// Stand-in for MobSDK (not served by Maven Central): sharing/sign-in services are not reached;
// init only takes note of the application.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
