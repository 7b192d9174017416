/*
 * Every logger compares its own priority with the one shared static minLevel. Only a single
 * DEBUG-priority logger exists, and DEFAULT, AppLogLevel.DEBUG and LogWriter all route to it.
 */
package com.renteto.parents.common.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log; messages below the level set by AppLogLevel.init are dropped.
 */
public class LogUtils {

    /**
     * Set to VERBOSE, the lowest level, so everything is printed until AppLogLevel.init raises it.
     */
    private static int minLevel = Log.VERBOSE;

    public static final Logger DEFAULT = Logger.INSTANCE;

    public static class Logger {

        public static final Logger INSTANCE = new Logger(Log.DEBUG);

        private final int priority;

        Logger(int priority) {
            this.priority = priority;
        }

        public void log(String tag, String format, Object... args) {
            // For example, after init(Log.INFO), which is 4, this DEBUG logger (3) prints nothing.
            if (priority < minLevel) {
                return;
            }
            // With no arguments, the format is printed as it is, so a '%' in it is not read as a
            // placeholder; String.valueOf turns a null message into "null".
            String msg = args == null || args.length == 0 ? format : String.format(format, args);
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static class AppLogLevel {

        public static final Logger DEBUG = Logger.INSTANCE;

        public static void init(int level) {
            minLevel = level;
        }

        public static class LogWriter {

            public static void log(String tag, String format, Object... args) {
                Logger.INSTANCE.log(tag, format, args);
            }
        }
    }
}
