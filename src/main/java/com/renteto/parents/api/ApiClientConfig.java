package com.renteto.parents.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.utils.AppHomeConfigUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What every request carries: the client id, the merchant the user works with, the project id
 * and, once signed in, the token.
 */
public class ApiClientConfig {
    private static final String PREFS_NAME = "api_client_config";
    private static final String KEY_MERCHANT_ID = "merchant_id";
    private static final String META_PROJECT_ID = "PROJECT_ID";

    private static Application application;
    private static String clientId;
    private static String merchantId;
    private static String projectId;

    /**
     * The token of the signed-in user; null while nobody is signed in.
     */
    public static TokenHolder tokenHolder;

    /**
     * Keeps the client id, reads back the merchant chosen before, reads the project id from the
     * manifest meta-data PROJECT_ID, opens the database and takes the token stored there by the
     * last sign-in.
     */
    public static void init(Application app, String clientId, String clientSecret, ApiConfig.Environment2 environment, boolean debug) {
        application = app;
        ApiClientConfig.clientId = clientId;
        merchantId = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_MERCHANT_ID, null);
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_PROJECT_ID);
                projectId = value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DbCoreManager.init(app);
        List<Token> tokens = DbTools.getTokenHelper().queryAll();
        if (tokens.size() == 1) {
            tokenHolder = new TokenHolder(tokens.get(0).getToken_key(), tokens.get(0).getToken_val());
        }
    }

    public static String getClientId() {
        return clientId;
    }

    /**
     * The merchant the user chose; while none has been chosen, the one this build is configured for.
     */
    public static String getMerchantId() {
        return merchantId != null ? merchantId : AppHomeConfigUtils.getMerchantId();
    }

    /**
     * Keeps the merchant for this run and for the next start.
     */
    public static void setMerchantId(String merchantId) {
        ApiClientConfig.merchantId = merchantId;
        if (application != null) {
            SharedPreferences.Editor editor = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_MERCHANT_ID, merchantId).apply();
        }
    }

    public static String getProjectId() {
        return projectId;
    }

    /**
     * The client settings as a JSON object, for web pages that ask for them.
     */
    public static String getClientConfig() {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("client_id", clientId);
        config.put("merchant_id", getMerchantId());
        config.put("project_id", projectId);
        config.put("token_key", TokenHolder.getTokenKey());
        config.put("token_val", TokenHolder.getTokenValue());
        return new Gson().toJson(config);
    }

    public static class TokenHolder {
        private final String tokenKey;
        private final String tokenValue;

        public TokenHolder(String tokenKey, String tokenValue) {
            this.tokenKey = tokenKey;
            this.tokenValue = tokenValue;
        }

        /**
         * The key of the current token, or "" when nobody is signed in.
         */
        public static String getTokenKey() {
            return tokenHolder == null || tokenHolder.tokenKey == null ? "" : tokenHolder.tokenKey;
        }

        /**
         * The value of the current token, or "" when nobody is signed in.
         */
        public static String getTokenValue() {
            return tokenHolder == null || tokenHolder.tokenValue == null ? "" : tokenHolder.tokenValue;
        }
    }
}
