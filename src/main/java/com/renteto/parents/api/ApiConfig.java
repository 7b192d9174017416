package com.renteto.parents.api;

/**
 * Addresses of the server. No address is written here: the base URL comes from the Java system
 * property {@value #BASE_URL_PROPERTY} when this class is loaded, or from {@link #setBaseUrl}.
 * The web pages (articles, agreements, H5 and template pages) are served from the same base URL.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "parents.api.baseUrl";

    public static String baseUrl;
    public static String webBaseUrl;
    public static String h5BaseUrl;
    public static String templateBaseUrl;

    static {
        setBaseUrl(System.getProperty(BASE_URL_PROPERTY, ""));
    }

    /**
     * @param url the server address ending in "/", e.g. the one a test server listens on
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        webBaseUrl = url;
        h5BaseUrl = url;
        templateBaseUrl = url;
    }

    public enum Environment2 {
        OnLine
    }
}
