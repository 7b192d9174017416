package com.renteto.parents.common.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

/**
 * Cookie handling of the app's web views.
 */
public class WebViewUtils {

    /**
     * A line for the log: the url's host and path and the cookies the web views hold for it.
     */
    public static String getUrlInfo(Context context, String url) {
        Uri uri = Uri.parse(url);
        return "host=" + uri.getHost() + ", path=" + uri.getPath() + ", cookies=" + CookieManager.getInstance().getCookie(url);
    }

    /**
     * Lets the web views keep cookies (e.g. a web page's login) or not.
     */
    public static void setEnabled(Context context, boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }
}
