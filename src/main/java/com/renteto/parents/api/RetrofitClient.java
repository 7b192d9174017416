/*
 * Hands out one ParentApi service per API version, cached by version and built on
 * ApiConfig.baseUrl; when that URL changes, the cache is emptied and the services are rebuilt on
 * demand. Each service's OkHttp interceptor stamps the version and, while someone is signed in,
 * the token onto every request.
 */
package com.renteto.parents.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ParentApi services on ApiConfig.baseUrl, one per API version. Each request carries
 * its API version and, while someone is signed in, the token. The services are built again
 * when the base URL changes.
 */
public class RetrofitClient {
    private static final int DEFAULT_VERSION = 1;

    private static final Map<Integer, ParentApi> apis = new HashMap<>();
    private static String apisBaseUrl;

    public static ParentApi getDefaultApi() {
        return getApi(DEFAULT_VERSION);
    }

    /**
     * Synchronized so the URL check, the clear and the insert act as one step. On the first call
     * apisBaseUrl is null, so the check fails and an empty map is cleared.
     */
    public static synchronized ParentApi getApi(int version) {
        if (!ApiConfig.baseUrl.equals(apisBaseUrl)) {
            apis.clear();
            apisBaseUrl = ApiConfig.baseUrl;
        }
        ParentApi api = apis.get(version);
        if (api == null) {
            api = create(version);
            apis.put(version, api);
        }
        return api;
    }

    private static ParentApi create(final int version) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder()
                                .header("api_version", String.valueOf(version));
                        // The token is read for each request, so a sign-in after the service was
                        // built still applies.
                        if (ApiClientConfig.tokenHolder != null) {
                            builder.header("token_key", ApiClientConfig.TokenHolder.getTokenKey())
                                    .header("token_val", ApiClientConfig.TokenHolder.getTokenValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Uses apisBaseUrl, not ApiConfig.baseUrl, so each service matches the URL it is cached
        // under. Retrofit throws if that URL is empty or lacks a trailing "/".
        return new Retrofit.Builder()
                .baseUrl(apisBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ParentApi.class);
    }
}
