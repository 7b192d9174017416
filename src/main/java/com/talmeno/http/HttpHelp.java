/*
 * Runs every request through one shared AsyncHttpClient. It sends JSON posts to a
 * ResponseCallBack, byte downloads to a DownLoadCallBack and file downloads to a
 * DownLoadFileCallBack. Each method wraps a loopj response handler whose overrides forward to the
 * caller's callback, checking it for null first. The circular-redirect flag is stored on the
 * shared client, so the value written by one call stays in force for later requests until another
 * call changes it.
 */
package com.talmeno.http;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelp {
    /**
     * Shared by every request this helper sends; its HTTP params are changed per call and keep
     * that value for later requests.
     */
    private AsyncHttpClient client;

    private HttpHelp() {
        client = new AsyncHttpClient();
        // The executor adds threads beyond the 2 core ones only when the queue is full. With 2
        // threads busy and 64 requests queued, the 67th starts a third thread. Once 20 threads are
        // busy and 64 are queued, the next request pushes out the oldest queued one, which never
        // runs.
        client.setThreadPool(new ThreadPoolExecutor(2, 20, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(64),
                new ThreadPoolExecutor.DiscardOldestPolicy()));
    }

    /**
     * SingletonHolder is initialised on the first call, and the JVM runs that initialisation once,
     * even with concurrent callers.
     */
    public static HttpHelp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static HttpHelp INSTANCE = new HttpHelp();
    }

    public void post(String url, ResponseCallBack callBack) {
        // Sends a freshly constructed RequestParams, with circular redirects disallowed.
        RequestParams params = new RequestParams();
        post(url, params, callBack);
    }

    /**
     * Disallows circular redirects before sending; downLoadFile keeps using this setting until
     * another call changes it.
     */
    public void post(String url, RequestParams params, ResponseCallBack callBack) {
        client.getHttpClient().getParams().setBooleanParameter("http.protocol.allow-circular-redirects",false);
        sendPost(url, params, callBack);
    }

    /**
     * Same as post, but lets a redirect chain revisit a URL it has already visited.
     */
    public void postRedirects(String url, RequestParams params, ResponseCallBack callBack) {
        client.getHttpClient().getParams().setBooleanParameter("http.protocol.allow-circular-redirects",true);
        sendPost(url, params, callBack);
    }

    /**
     * Holds the whole body in memory; contentTypes lists the Content-Type values the binary
     * handler accepts, and other types are reported through onFailure.
     */
    public void downLoad(String path, String [] contentTypes,final DownLoadCallBack downLoadCallBack){
        client.getHttpClient().getParams().setBooleanParameter("http.protocol.allow-circular-redirects", true);
        client.get(path, new BinaryHttpResponseHandler(contentTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if(downLoadCallBack != null){
                    downLoadCallBack.onSuccess(statusCode, binaryData);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                if(downLoadCallBack != null){
                    downLoadCallBack.onFailure(statusCode, binaryData, error);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Runs the base handler's progress step first, then forwards the same bytesWritten
                // and totalSize.
                super.onProgress(bytesWritten, totalSize);
                if(downLoadCallBack != null){
                    downLoadCallBack.onProgress(bytesWritten, totalSize);
                }
            }
        });
    }

    /**
     * The handler writes the body into file; the redirect flag is left as the last post or
     * downLoad call set it.
     */
    public void downLoadFile(String path, File file, final DownLoadFileCallBack downLoadFileCallBack){
        client.get(path, new FileAsyncHttpResponseHandler(file) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onFailure(statusCode, file, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onSuccess(statusCode, file);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if(downLoadFileCallBack != null){
                    downLoadFileCallBack.onProgress(bytesWritten, totalSize);
                }
            }
        });
    }

    private void sendPost(String url, RequestParams params, final ResponseCallBack callBack){
        // Responses that are not a JSON object reach callBack as failures.
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (callBack != null) {
                    callBack.success(statusCode, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (callBack != null) {
                    callBack.failure(statusCode, throwable, errorResponse);
                }
            }

            // Example: a 200 response with body [1,2] arrives here, and callBack gets failure(200,
            // a JSONException, null) instead of success.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                if (callBack != null) {
                    callBack.failure(statusCode, new JSONException("Response is not a JSON object"), null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                if (callBack != null) {
                    // The array body is dropped, so callBack gets null as its JSON argument.
                    callBack.failure(statusCode, throwable, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callBack != null) {
                    // The raw body text is dropped; only the status and the throwable reach
                    // callBack.
                    callBack.failure(statusCode, throwable, null);
                }
            }
        });
    }

}
