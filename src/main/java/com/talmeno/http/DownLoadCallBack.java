/*
 * Receives the result and progress of a download held in memory as bytes.
 */
package com.talmeno.http;

public interface DownLoadCallBack {
    void onSuccess(int statusCode, byte[] responseBody);
    void onFailure(int statusCode, byte[] responseBody, Throwable e);
    void onProgress(long bytesWritten, long totalSize);
}
