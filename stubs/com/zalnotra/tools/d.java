// Stand-in for the classroom SDK (not served by any registry): its start-up.
package com.zalnotra.tools;

import android.content.Context;
import android.util.Log;

/**
 * Start-up of the classroom part: keeps the application context; in debug mode everything is
 * logged.
 */
public class d {
    private static final d INSTANCE = new d();
    private Context context;

    public static d a() {
        return INSTANCE;
    }

    public void a(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        if (debug) g.a(this.context, Log.VERBOSE);
    }
}
