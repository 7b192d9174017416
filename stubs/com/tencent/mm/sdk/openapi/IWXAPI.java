// Stand-in for the old WeChat SDK (libammsdk, not served by any registry): the handle through
// which the app talks to the WeChat app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
