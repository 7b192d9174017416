/*
 * init must run once, after Environment.init, because the crash folder is built from
 * Environment.getCacheDir. It then installs this object as the default handler and remembers the
 * one it replaced. For each uncaught exception, the handler writes the thread name and the stack
 * trace to a new timestamped file, then hands the exception to the earlier handler.
 */
package com.renteto.parents.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to a file in the crash folder of the app's cache,
 * then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;
    private String cachePath;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        cachePath = new File(Environment.getCacheDir(), "crash").getPath();
        // Read before replacing the handler, otherwise this object would forward to itself.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public String getCachePath() {
        return cachePath;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(cachePath);
        // The result of mkdirs is ignored; if the folder cannot be made, the FileWriter throws and
        // the failure is only logged.
        dir.mkdirs();
        // The name only goes down to the second, so two crashes in the same second use one name,
        // and FileWriter replaces the earlier file.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("CrashHandler", "could not write the crash log", e);
        }
        // With no earlier handler, nothing more happens once the log is written.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
