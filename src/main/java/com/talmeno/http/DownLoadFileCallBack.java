/*
 * Receives the result and progress of a download written into a file.
 */
package com.talmeno.http;

import java.io.File;

public interface DownLoadFileCallBack {
    void onSuccess(int statusCode, File file);
    void onFailure(int statusCode, File file, Throwable e);
    void onProgress(long bytesWritten, long totalSize);
}
