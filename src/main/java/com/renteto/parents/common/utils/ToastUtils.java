/*
 * Shows short toasts through the application context that init stores, so init must run before
 * either show, which passes that stored context to Toast.
 */
package com.renteto.parents.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with the application context given to init.
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }
}
