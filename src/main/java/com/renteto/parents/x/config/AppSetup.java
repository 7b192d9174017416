package com.renteto.parents.x.config;

import android.app.Application;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.utils.AppHomeConfigUtils;

import java.util.Properties;

/**
 * The build's choices: theme, the home, personal-centre and login templates and the server
 * environment (assigned by SdkInitializer), and the client id/secret and SDK keys, which are read
 * from the settings file (assets appHomeConfig.properties). init hands the choices to LoginConfig,
 * where the screens read them.
 */
public class AppSetup {

    public enum Theme {
        Default, Mec, YiXueTang
    }

    public enum HomeTemplate {
        templet001, templet002, templet003, templet004, templet005,
        templet006, templet007, templet008, templet009, templet010,
        /** the home of featured categories and grab-discount goods (HomePageNewFragment) */
        templetNew,
        /** the web home page (page-index of the app config's home template) */
        templetWeb
    }

    public enum PersonalCenterTemplate {
        personalCenter001, personalCenter002, personalCenter004, personalCenter005, personalCenter007,
        /** the personal centre of fixed shortcuts: orders by state, child courses, evaluations... (MineFragment) */
        personalCenterFixed
    }

    public enum LoginTemplate {
        login001, login002
    }

    public static Theme theme;
    public static HomeTemplate homeTemplate;
    public static PersonalCenterTemplate personalCenterTemplate;
    public static LoginTemplate loginTemplate;
    public static ApiConfig.Environment2 environment;

    private static Properties settings;

    public static void init(Application application, ApiConfig.Environment2 environment) {
        AppSetup.environment = environment;
        settings = AppHomeConfigUtils.loadAppHomeConfig(application);
        LoginConfig.brand = theme;
        LoginConfig.templateType = homeTemplate;
        LoginConfig.currentTemplate = homeTemplate;
        LoginConfig.loginType = loginTemplate;
        LoginConfig.loginStyle = loginTemplate;
        LoginConfig.loginMode = loginTemplate;
        LoginConfig.loginVersion = loginTemplate;
    }

    public static String getClientId() {
        return settings.getProperty("App_CLIENTID");
    }

    public static String getClientSecret() {
        return settings.getProperty("App_CLIENTSECRET");
    }

    public static String getBuglyAppId() {
        return settings.getProperty("App_BUGLYKEY");
    }

    public static String getUmengAppKey() {
        return settings.getProperty("App_UMENGKEY");
    }
}
