package com.renteto.parents.common.utils;

import android.app.Application;

/**
 * The application, set once at start-up by AppInitializer.
 */
public class AppContext {
    public static Application application;
}
