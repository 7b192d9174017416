package com.renteto.parents.x.wrapper;

import android.util.Log;

/**
 * Settings of the wrapper layer; logLevel is the lowest android.util.Log level that is written.
 */
public class WrapperConfig {

    public static int logLevel = Log.DEBUG;
}
