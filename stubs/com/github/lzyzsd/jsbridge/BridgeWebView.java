// Stand-in for JsBridge (not served by Maven Central): a WebView that keeps native handlers by
// name and passes messages between them and the page.
// Page to native: the page calls window.NativeBridge.send(json) with {"handlerName", "data",
// "callbackId"}; the named handler runs on the main thread and its answer goes back to the page
// with the callbackId. dispatchFromPage does the same from native code (a test, or a host that
// reads the page's calls another way).
// Native to page: callHandler / send build {"handlerName", "data", "callbackId"} and hand it to the
// page's window.NativeBridge.receive(json), after the page has loaded; the page answers with
// {"responseId", "responseData"} through send, which reaches the waiting CallBackFunction.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<String> pendingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageLoaded;
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(new PageChannel(), "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; its answer is passed to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_cb_" + (++nextCallbackId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        deliverToPage(message.toString());
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        callHandler(null, data, null);
    }

    /** Runs the handler registered under handlerName as if the page had called it. */
    public void dispatchFromPage(String handlerName, String data, CallBackFunction callback) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, callback != null ? callback : new CallBackFunction() {
                @Override
                public void onCallBack(String ignored) {
                }
            });
        }
    }

    @Override
    public void loadUrl(String url) {
        pageLoaded = false;
        super.loadUrl(url);
    }

    void onPageLoaded() {
        pageLoaded = true;
        List<String> messages = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (String message : messages) {
            deliverToPage(message);
        }
    }

    private void deliverToPage(String json) {
        if (!pageLoaded) {
            pendingMessages.add(json);
            return;
        }
        evaluateJavascript("window.NativeBridge && window.NativeBridge.receive && "
                + "window.NativeBridge.receive(" + JSONObject.quote(json) + ");", null);
    }

    private void onPageMessage(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        dispatchFromPage(message.optString("handlerName", null), message.optString("data", null),
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (callbackId == null) {
                            return;
                        }
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            return;
                        }
                        deliverToPage(response.toString());
                    }
                });
    }

    private class PageChannel {
        @JavascriptInterface
        public void send(final String json) {
            // The page calls in on a WebView thread; handlers touch views, so they run on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPageMessage(json);
                }
            });
        }
    }
}
