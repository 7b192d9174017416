package com.renteto.parents.x.wrapper;

import android.app.Application;
import android.content.Context;

import com.renteto.parents.utils.SdkInitializer;

/**
 * The app's Application: keeps itself for the static accessors and sets the SDKs and settings up
 * through SdkInitializer.initApp when the process starts.
 */
public class ParentApplication extends Application {

    private static ParentApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SdkInitializer.initApp(this);
    }

    public static ParentApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
