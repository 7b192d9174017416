package com.talmeno.http;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.a_2;
import com.loopj.android.http.g;
import com.loopj.android.http.i;
import com.loopj.android.http.q;

import cz.msebera.android.httpclient.e_2;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Singleton around one shared client, so every request shares its redirect setting and executor.
 */
public class HttpHelp {
    private a_2 client;

    private HttpHelp() {
        client = new a_2();
        // Two core threads serve requests. Up to 20 threads are added only after the queue of 64
        // is full. Past that, the oldest queued task is dropped with no error.
        client.a(new ThreadPoolExecutor(2, 20, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(64),
                new ThreadPoolExecutor.DiscardOldestPolicy()));
    }

    public static HttpHelp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers construction until the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static HttpHelp INSTANCE = new HttpHelp();
    }

    public void post(String url, ResponseCallBack callBack) {
        // Sends a freshly constructed q, with circular redirects disallowed.
        q params = new q();
        post(url, params, callBack);
    }

    public void post(String url, q params, ResponseCallBack callBack) {
        // Set on every call because postRedirects and downLoad enable it on the same client.
        client.a().a().a("http.protocol.allow-circular-redirects",false);
        sendPost(url, params, callBack);
    }

    /**
     * Same as post, but allows redirects back to an already visited location.
     */
    public void postRedirects(String url, q params, ResponseCallBack callBack) {
        client.a().a().a("http.protocol.allow-circular-redirects",true);
        sendPost(url, params, callBack);
    }

    /**
     * downLoadCallBack may be null. Events are then handled by the base class only.
     */
    public void downLoad(String path, String [] contentTypes,final DownLoadCallBack downLoadCallBack){
        client.a().a().a("http.protocol.allow-circular-redirects", true);
        client.a(path, new g(contentTypes) {
            @Override
            public void onSuccess(int statusCode, e_2[] headers, byte[] binaryData) {
                if(downLoadCallBack != null){
                    downLoadCallBack.onSuccess(statusCode, binaryData);
                }
            }

            @Override
            public void onFailure(int statusCode, e_2[] headers, byte[] binaryData, Throwable error) {
                if(downLoadCallBack != null){
                    downLoadCallBack.onFailure(statusCode, binaryData, error);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Base progress handling runs before the caller is notified.
                super.onProgress(bytesWritten, totalSize);
                if(downLoadCallBack != null){
                    downLoadCallBack.onProgress(bytesWritten, totalSize);
                }
            }
        });
    }

    /**
     * The response body is written to file. Unlike the other request methods, no redirect flag is
     * set here.
     */
    public void downLoadFile(String path, File file, final DownLoadFileCallBack downLoadFileCallBack){
        client.a(path, new FileAsyncHttpResponseHandler(file) {

            @Override
            public void onFailure(int statusCode, e_2[] headers, Throwable throwable, File file) {
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onFailure(statusCode, file, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, e_2[] headers, File file) {
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onSuccess(statusCode, file);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Base progress handling runs before the caller is notified.
                super.onProgress(bytesWritten, totalSize);
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onProgress(bytesWritten, totalSize);
                }
            }
        });
    }

    private void sendPost(String url, q params, final ResponseCallBack callBack){
        // Only the JSONObject success and failure overloads reach callBack.
        client.a(url, params, new i() {
            @Override
            public void onSuccess(int statusCode, e_2[] headers, JSONObject response) {
                if (callBack != null) {
                    callBack.success(statusCode, response);
                }
            }

            @Override
            public void onFailure(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
                if (callBack != null) {
                    callBack.failure(statusCode, throwable, errorResponse);
                }
            }
        });
    }

}
