package com.renteto.parents.x.wrapper.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.utils.UserHelper;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * What the app keeps between starts about the parent's place and school: the chosen city, the last
 * location, the merchant (school), the last login phone, the categories' update time and the
 * merchant's switches (coupons, signature, invoice type). Kept in SharedPreferences.
 */
public class CityNameFormatter {

    private static final String PREFS_NAME = "city_prefs";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_MERCHANT_ID = "merchant_id";
    private static final String KEY_MERCHANT_NAME = "merchant_name";
    private static final String KEY_MERCHANT_LOGO = "merchant_logo";
    private static final String KEY_SHARE_MERCHANT_NAME = "share_merchant_name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CATEGORY_UPDATE_TIME = "category_update_time";
    private static final String KEY_COUPON_ENABLED = "coupon_enabled";
    private static final String KEY_SIGNATURE_ENABLED = "signature_enabled";
    private static final String KEY_INVOICE_TYPE = "invoice_type";

    private static SharedPreferences prefs() {
        return ParentApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The chosen city's name, or defaultName when none was chosen.
     */
    public static String format(String defaultName) {
        return prefs().getString(KEY_CITY_NAME, defaultName);
    }

    /**
     * The chosen city's id, or defaultId when none was chosen.
     */
    public static String getCityId(String defaultId) {
        return prefs().getString(KEY_CITY_ID, defaultId);
    }

    /**
     * The chosen city, or null when none was chosen yet.
     */
    public static CampusCity getCity() {
        String id = prefs().getString(KEY_CITY_ID, null);
        if (id == null) {
            return null;
        }
        return new CampusCity(id, prefs().getString(KEY_CITY_NAME, ""));
    }

    public static void saveCity(String name, String id) {
        prefs().edit().putString(KEY_CITY_NAME, name).putString(KEY_CITY_ID, id).apply();
    }

    public static void clearCity() {
        prefs().edit().remove(KEY_CITY_NAME).remove(KEY_CITY_ID).apply();
    }

    /**
     * True while no city is chosen yet (the city choice still waits for the user).
     */
    public static boolean isCityLocked() {
        return getCity() == null;
    }

    public static void saveLocation(double longitude, double latitude) {
        prefs().edit()
                .putString(KEY_LONGITUDE, String.valueOf(longitude))
                .putString(KEY_LATITUDE, String.valueOf(latitude))
                .apply();
    }

    public static String getLatitude() {
        return prefs().getString(KEY_LATITUDE, "");
    }

    public static String getLongitude() {
        return prefs().getString(KEY_LONGITUDE, "");
    }

    public static void saveMerchant(String name, String id, String logo, String shareName) {
        prefs().edit()
                .putString(KEY_MERCHANT_NAME, name)
                .putString(KEY_MERCHANT_ID, id)
                .putString(KEY_MERCHANT_LOGO, logo)
                .putString(KEY_SHARE_MERCHANT_NAME, shareName)
                .apply();
    }

    /**
     * The saved merchant, or null when none was saved.
     */
    public static LoginResponse.Result.Merchant getMerchant() {
        String id = prefs().getString(KEY_MERCHANT_ID, null);
        if (id == null) {
            return null;
        }
        LoginResponse.Result.Merchant merchant = new LoginResponse.Result.Merchant();
        merchant.merchant_id = id;
        merchant.merchant_name = getMerchantName();
        merchant.logo = getMerchantLogo();
        merchant.share_merchant_name = prefs().getString(KEY_SHARE_MERCHANT_NAME, null);
        merchant.login_city_id = prefs().getString(KEY_CITY_ID, null);
        merchant.login_city_name = prefs().getString(KEY_CITY_NAME, null);
        return merchant;
    }

    public static String getMerchantName() {
        return prefs().getString(KEY_MERCHANT_NAME, "");
    }

    public static String getMerchantLogo() {
        return prefs().getString(KEY_MERCHANT_LOGO, "");
    }

    /** The phone number of a successful sign-in: kept as the last one and in the login screens' history. */
    public static void savePhone(String phone) {
        prefs().edit().putString(KEY_PHONE, phone).apply();
        UserHelper.saveUser(phone);
    }

    public static String getSavedPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    public static String getCategoryUpdateTime() {
        return prefs().getString(KEY_CATEGORY_UPDATE_TIME, "");
    }

    public static void saveCategoryUpdateTime(String updateTime) {
        prefs().edit().putString(KEY_CATEGORY_UPDATE_TIME, updateTime).apply();
    }

    public static void setCouponEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_COUPON_ENABLED, enabled).apply();
    }

    public static boolean isCouponEnabled() {
        return prefs().getBoolean(KEY_COUPON_ENABLED, false);
    }

    public static void setSignatureEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_SIGNATURE_ENABLED, enabled).apply();
    }

    public static boolean isSignatureEnabled() {
        return prefs().getBoolean(KEY_SIGNATURE_ENABLED, false);
    }

    public static void setInvoiceType(String invoiceType) {
        prefs().edit().putString(KEY_INVOICE_TYPE, invoiceType).apply();
    }

    /**
     * The merchant's invoice type as the app configuration gave it ("" before it arrived).
     */
    public static String getInvoiceType() {
        return prefs().getString(KEY_INVOICE_TYPE, "");
    }
}
