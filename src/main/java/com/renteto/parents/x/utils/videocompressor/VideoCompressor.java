/*
 * Moves the blocking convertVideo call onto a new thread named VideoCompressor. One Handler on the
 * main looper carries each progress update and the final result back, so every listener method
 * except onStart runs on the main thread. onStart runs on the calling thread before the worker
 * starts.
 */
package com.renteto.parents.x.utils.videocompressor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs VideoController.convertVideo on a background thread and reports to the listener on the main
 * thread.
 */
public class VideoCompressor {

    /**
     * Quality level asked of VideoController.
     */
    private static final int QUALITY_MEDIUM = 2;

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFailure();

        void onProgress(float percent);
    }

    public static void compress(final String sourcePath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // convertVideo reports failure by returning false rather than throwing; the post
                // below turns that into onFailure.
                final boolean written = VideoController.getInstance().convertVideo(sourcePath, destPath, QUALITY_MEDIUM,
                        new VideoController.ProgressListener() {
                            @Override
                            public void onProgress(final float percent) {
                                // Progress posts share the handler's queue with the result post,
                                // which is sent only after convertVideo returns, so every update
                                // reaches the listener before onSuccess or onFailure.
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        });
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (written) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }, "VideoCompressor").start();
    }
}
