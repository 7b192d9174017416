/*
 * Sets up shared application state at startup: it stores the Application, then initializes the
 * toast and environment helpers, and in debug mode only, installs the local crash handler and logs
 * where it caches reports.
 */
package com.renteto.parents.common;

import android.app.Application;
import android.content.Context;

import com.renteto.parents.common.utils.AppContext;
import com.renteto.parents.common.utils.CrashHandler;
import com.renteto.parents.common.utils.Environment;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.ToastUtils;

public class AppInitializer {

    public static void init(Context mContext, boolean debug) {
        // The cast requires mContext to be the Application object itself. Passing an Activity or
        // other Context throws ClassCastException before any helper is initialized.
        AppContext.application = (Application) mContext;
        ToastUtils.init(mContext);
        Environment.init(mContext);
        // When debug is false, neither the crash handler nor the log line runs.
        if (debug) {
            CrashHandler.getInstance().init(mContext);
            LogUtils.Logger.INSTANCE.log("CommonConfig", "Local crash handler opened, cached path: %s", CrashHandler.getInstance().getCachePath());
        }
    }
}
