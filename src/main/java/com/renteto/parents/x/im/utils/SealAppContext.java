package com.renteto.parents.x.im.utils;

import android.content.Context;

/**
 * The application context the chat part works with.
 */
public class SealAppContext {
    private static Context context;

    public static void init(Context context) {
        SealAppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
