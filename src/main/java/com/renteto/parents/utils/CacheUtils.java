/*
 * Measures and empties the app's internal and external cache folders. computeCacheSize and
 * clearCache each wrap their work in a callable, and report runs it through the shared io
 * transformer and hands the formatted text to the listener. cacheDirs supplies the folders both to
 * the walk in sizeOf and to the deletion in deleteContents, so each count covers the same folders
 * that clearing touches.
 */
package com.renteto.parents.utils;

import android.content.Context;

import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * Size and clearing of the app's caches (the internal and the external cache folder, which also
 * hold the image cache). The work runs in the background; the size arrives on the main thread as
 * text such as "1.25MB".
 */
public class CacheUtils {

    public interface CacheSizeListener {
        void onSizeComputed(String size);
    }

    public static void computeCacheSize(final CacheSizeListener listener) {
        report(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return formatSize(cacheSize());
            }
        }), listener);
    }

    /**
     * Deletes what the cache folders hold, then reports the size left.
     */
    public static void clearCache(final CacheSizeListener listener) {
        report(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // Only the folders' contents go; the cache folders themselves are kept, and the
                // size is counted afresh after the deletion.
                for (File dir : cacheDirs()) {
                    deleteContents(dir);
                }
                return formatSize(cacheSize());
            }
        }), listener);
    }

    private static void report(Observable<String> size, final CacheSizeListener listener) {
        // No work starts until this subscribe; the listener is then called with the text the
        // callable returns.
        size.compose(SchedulerTransformers.<String>ioTransformer())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String text) {
                        listener.onSizeComputed(text);
                    }
                });
    }

    private static File[] cacheDirs() {
        Context context = ParentApplication.getInstance();
        // getExternalCacheDir can give null when external storage is unavailable; sizeOf and
        // deleteContents both treat a null folder as empty.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long cacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied first, since delete removes only an empty folder.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator; e.g. 1310720 bytes is 1310720 / 1048576 =
     * 1.25, giving "1.25MB", while exactly 1024 bytes gives "1.00KB".
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024f * 1024 * 1024));
    }
}
