/*
 * Keeps the signed-in parent and the token list in static fields and mirrors them in the database
 * through DbTools. It keeps ApiClientConfig.tokenHolder built from the first stored token.
 * saveParent and saveTokens write to the database, while saveToken changes only memory and the
 * holder. clear resets the fields, the holder and both tables. Most getters are aliases that read
 * one field of parent and return null while nobody is logged in.
 */
package com.renteto.parents.x.wrapper;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.DbTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in parent and the tokens of the session. Login stores both in the local database,
 * so the next start restores them (SplashPresenter reads the rows back through saveParent and
 * saveToken). Without a parent nobody is logged in.
 */
public class UserSession {

    /**
     * null means logged out; isLoggedIn checks only this.
     */
    private static Parent parent;

    /**
     * Empty at process start until saveToken or saveTokens fills it.
     */
    private static final List<Token> tokens = new ArrayList<>();

    public static void saveParent(Parent value) {
        parent = value;
        // A null value clears the field only; the stored parent row is kept.
        if (value != null) {
            DbTools.getParentHelper().save(value);
        }
    }

    public static void setParentDetail(Parent detail) {
        saveParent(detail);
    }

    /**
     * Replaces the list with one token and points the holder at it, without touching the database.
     * A null token empties the list but leaves the holder as it was.
     */
    public static void saveToken(Token token) {
        tokens.clear();
        if (token != null) {
            tokens.add(token);
            ApiClientConfig.tokenHolder = new ApiClientConfig.TokenHolder(token.getToken_key(), token.getToken_val());
        }
    }

    public static void saveTokens(List<Token> values) {
        tokens.clear();
        // The holder and the table are cleared before anything is added, so a null or empty list
        // leaves no token at all.
        ApiClientConfig.tokenHolder = null;
        DbTools.getTokenHelper().deleteAll();
        if (values != null) {
            tokens.addAll(values);
            DbTools.getTokenHelper().save(values);
            if (!values.isEmpty()) {
                // The first token of the list becomes the one requests carry.
                ApiClientConfig.tokenHolder = new ApiClientConfig.TokenHolder(values.get(0).getToken_key(), values.get(0).getToken_val());
            }
        }
    }

    /**
     * Logs out: forgets the parent and the tokens (also the one requests carry) and removes their
     * rows.
     */
    public static void clear() {
        parent = null;
        tokens.clear();
        ApiClientConfig.tokenHolder = null;
        DbTools.getParentHelper().deleteAll();
        DbTools.getTokenHelper().deleteAll();
    }

    public static boolean isLoggedIn() {
        return parent != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static Parent getParent() {
        return parent;
    }

    public static Parent getCurrentParent() {
        return parent;
    }

    public static String getParentId() {
        return parent == null ? null : parent.getId();
    }

    public static String getUserId() {
        return getParentId();
    }

    public static String getPhone() {
        return parent == null ? null : parent.getPhone();
    }

    public static String getMobile() {
        return getPhone();
    }

    public static String getUserPhone() {
        return getPhone();
    }

    public static String getAccount() {
        return getPhone();
    }

    public static String getAccountName() {
        return getPhone();
    }

    public static String getName() {
        return getUserName();
    }

    public static String getRealName() {
        return parent == null ? null : parent.getName();
    }

    public static String getUserName() {
        return parent == null ? null : parent.getUsername();
    }

    public static String getNickName() {
        return getUserName();
    }

    public static String getNickname() {
        return getUserName();
    }

    public static String getAvatar() {
        return parent == null ? null : parent.getAvatar();
    }

    public static String getAvatarUrl() {
        return getAvatar();
    }

    public static String getHeadUrl() {
        return getAvatar();
    }

    /**
     * 1 male, 2 female, 0 when not set.
     */
    public static int getSex() {
        String sex = parent == null ? null : parent.getSex();
        // Empty or null gives 0. Otherwise the text is parsed, so "2" gives 2 and non-numeric text
        // makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex);
    }

    public static String getBirthday() {
        return parent == null ? null : parent.getBirthday();
    }

    public static String getAddress() {
        return parent == null ? null : parent.getAddress();
    }

    public static String getTrade() {
        return parent == null ? null : parent.getTrade();
    }
}
