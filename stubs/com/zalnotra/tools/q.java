// Stand-in for the classroom SDK (not served by any registry): its wait for a request's outcome.
package com.zalnotra.tools;

/**
 * Whether a classroom request is waiting for its outcome: the request starts the wait, and the
 * app ends it when the outcome reaches it.
 */
public class q {
    private static boolean waiting;

    /**
     * Ends the wait.
     */
    public static synchronized void a() {
        waiting = false;
    }

    public static synchronized void start() {
        waiting = true;
    }

    public static synchronized boolean isWaiting() {
        return waiting;
    }
}
