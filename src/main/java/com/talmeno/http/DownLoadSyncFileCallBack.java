package com.talmeno.http;

import com.loopj.android.http.r;

import cz.msebera.android.httpclient.s;

import java.io.File;

/**
 * Like DownLoadFileCallBack, plus onStart and onPostProcessResponse hooks.
 */
public interface DownLoadSyncFileCallBack {
    void onStart();
    void onSuccess(int statusCode, File file);
    void onFailure(int statusCode, File file, Throwable e);
    void onProgress(long bytesWritten, long totalSize);
    void onPostProcessResponse(r instance, s response);
}
