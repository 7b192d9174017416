/*
 * Fixed build switches and placeholder pictures, plus the service phone, which is the only value
 * fetched at run time (from AppConfigHelper). The six screen and login switches, from city
 * selection to hidden navigation, all return the one LOGIN_FIRST constant, so they cannot be set
 * apart without separate constants. The picture getters return mipmap resource ids, and several
 * pairs return the same picture.
 */
package com.renteto.parents.x.config;

import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.R;

import java.util.Arrays;
import java.util.List;

/**
 * Build settings of this app (login gate, screens shown, placeholder images) and the merchant's
 * service phone from the downloaded app config.
 */
public class AppConfig {

    /** Users log in before reaching the main screen. */
    private static final boolean LOGIN_FIRST = true;
    /**
     * A constant here, unlike LoginConfig.isOneToOneEnabled, which reads IsOneToOne from the
     * settings file, so the two can disagree.
     */
    private static final boolean ONE_TO_ONE = true;
    private static final boolean REFUND = true;
    private static final float POPUP_HEIGHT_RATIO = 0.6f;

    public static String getServicePhone() {
        return AppConfigHelper.getMerchantPhone();
    }

    public static boolean isCitySelectionEnabled() {
        return LOGIN_FIRST;
    }

    public static boolean isFirstLaunch() {
        return LOGIN_FIRST;
    }

    public static boolean isSplashShown() {
        return LOGIN_FIRST;
    }

    public static boolean isLoginPageEnabled() {
        return LOGIN_FIRST;
    }

    public static boolean isLoginRequired() {
        return LOGIN_FIRST;
    }

    public static boolean isNavigationHidden() {
        return LOGIN_FIRST;
    }

    public static boolean isOneToOneEnabled() {
        return ONE_TO_ONE;
    }

    public static boolean canApplyRefund() {
        return REFUND;
    }

    public static float getHeightRatio() {
        return POPUP_HEIGHT_RATIO;
    }

    /** Banner pictures shown until the server's banners arrive. */
    public static List<Integer> getBannerImages() {
        // Arrays.asList gives a fixed-size list of one id; callers cannot add to it or remove from
        // it.
        return Arrays.asList(R.mipmap.banner_default);
    }

    public static int getRecommendImage() {
        return R.mipmap.banner_default;
    }

    public static int getCampusHeadImage() {
        return R.mipmap.campus_banner_default;
    }

    /**
     * Same campus picture as getCampusHeadImage. Likewise, getRecommendSetting repeats
     * getOtoHeadImage and getBanners repeats getRecommendIcon.
     */
    public static int getBannerStyle() {
        return R.mipmap.campus_banner_default;
    }

    public static int getOtoHeadImage() {
        return R.mipmap.oto_banner_default;
    }

    public static int getRecommendSetting() {
        return R.mipmap.oto_banner_default;
    }

    public static int getRecommendIcon() {
        return R.mipmap.teacher_banner_default;
    }

    public static int getBanners() {
        return R.mipmap.teacher_banner_default;
    }
}
