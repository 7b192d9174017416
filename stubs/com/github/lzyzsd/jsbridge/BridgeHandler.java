// Stand-in for JsBridge (not served by Maven Central): native code run when the page calls a
// handler registered under a name on a BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
