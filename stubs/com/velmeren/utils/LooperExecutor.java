// Stand-in for the classroom SDK (not served by any registry): the media engine's task thread.
package com.velmeren.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * Runs tasks one after another on its own looper thread; a task given on that thread runs at once.
 */
public class LooperExecutor implements Executor {
    private final HandlerThread thread;
    private final Handler handler;

    public LooperExecutor() {
        thread = new HandlerThread("LooperExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        if (Thread.currentThread() == thread) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
