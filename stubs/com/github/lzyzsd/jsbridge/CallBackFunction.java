// Stand-in for JsBridge (not served by Maven Central): carries an answer back across the bridge,
// from native code to the page or from the page to native code.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
