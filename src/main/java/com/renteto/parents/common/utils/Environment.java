package com.renteto.parents.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files; set once at start-up by AppInitializer.
 */
public class Environment {

    private static File cacheDir;

    public static void init(Context context) {
        File external = context.getExternalCacheDir();
        cacheDir = external != null ? external : context.getCacheDir();
    }

    static File getCacheDir() {
        return cacheDir;
    }
}
