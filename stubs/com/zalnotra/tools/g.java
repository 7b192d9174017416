// Stand-in for the classroom SDK (not served by any registry): its log.
package com.zalnotra.tools;

import android.content.Context;
import android.util.Log;

/**
 * The classroom part's log: messages of the set level (android.util.Log levels) or above are
 * written.
 */
public class g {
    private static int level = Log.WARN;

    public static void a(Context context, int level) {
        g.level = level;
    }

    public static void log(String message) {
        if (level <= Log.INFO) Log.i("classroom", message);
    }
}
