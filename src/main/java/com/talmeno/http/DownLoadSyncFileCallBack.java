/*
 * Callback contract for a file download that also reports the request start and passes on the raw
 * HttpResponse and its handler for extra processing.
 */
package com.talmeno.http;

import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.File;

public interface DownLoadSyncFileCallBack {
    void onStart();
    void onSuccess(int statusCode, File file);
    void onFailure(int statusCode, File file, Throwable e);
    void onProgress(long bytesWritten, long totalSize);
    void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response);
}
