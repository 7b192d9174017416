package com.renteto.parents.x.config;

import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * What the screens read to pick their variant: the brand colours, the home template, the login
 * screens (set from AppSetup.init), and from the settings file the login kind ("1" SMS code,
 * "3" password), the merchant, the WeChat app id and the feature switches.
 */
public class LoginConfig {

    public static AppSetup.Theme brand;
    public static AppSetup.HomeTemplate templateType;
    public static AppSetup.HomeTemplate currentTemplate;
    public static AppSetup.LoginTemplate loginType;
    public static AppSetup.LoginTemplate loginStyle;
    public static AppSetup.LoginTemplate loginMode;
    public static AppSetup.LoginTemplate loginVersion;

    private static String setting(String key, String defaultValue) {
        return AppHomeConfigUtils.loadAppHomeConfig(ParentApplication.getInstance()).getProperty(key, defaultValue);
    }

    public static String getLoginType() {
        return setting("App_LOGINTYPE", "1");
    }

    public static String getMode() {
        return getLoginType();
    }

    public static String getMerchantId() {
        return AppHomeConfigUtils.getMerchantId();
    }

    public static String getAppKey() {
        return setting("App_APPKEY", null);
    }

    public static String getWxAppId() {
        return setting("App_WXAPPID", null);
    }

    public static boolean isOneToOneEnabled() {
        return "1".equals(setting("IsOneToOne", "1"));
    }

    public static boolean isTeacherEntryEnabled() {
        return "1".equals(setting("IsTeacherEntry", "1"));
    }
}
