package com.renteto.parents.x.im.utils;

import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.utils.AppConfigHelper;

import java.util.HashMap;

/**
 * Names, pictures and page addresses of the chat part.
 */
public class IMUtils {

    /**
     * The query parameters every chat web page gets (merchant, token, parent...), to be appended
     * after a page's own first parameter: "&merchant_id=...&token_key=...".
     */
    public static String getUrlParams() {
        return "&" + query();
    }

    /**
     * Address of the course selection page, relative to the server's base URL.
     */
    public static String getSelectCoursePath() {
        return "view/IM/selectCourse.html?" + query();
    }

    private static String query() {
        String query = AppConfigHelper.buildQueryParams(new HashMap<String, String>());
        return query == null ? "" : query;
    }

    /**
     * The name a user is shown under in chats: the name, or the phone number when there is no name.
     * userType is "1" for a parent and "2" for a teacher; both are shown the same way.
     */
    public static String buildDisplayName(String name, String phone, String userType) {
        return TextUtils.isEmpty(name) ? (phone == null ? "" : phone) : name;
    }

    /**
     * Full address of a user's picture: a relative path is taken from the server's base URL; no
     * picture gives "".
     */
    public static String getAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) return "";
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) return avatar;
        return ApiConfig.baseUrl + (avatar.startsWith("/") ? avatar.substring(1) : avatar);
    }
}
