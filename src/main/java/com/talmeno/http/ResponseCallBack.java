/*
 * Receives a JSON object response, or a failure whose JSON body may be null.
 */
package com.talmeno.http;

import org.json.JSONObject;

public interface ResponseCallBack {
    void success(int code, JSONObject json);
    void failure(int code, Throwable e, JSONObject jsonObject);
}
