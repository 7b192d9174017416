/*
 * Reads appHomeConfig.properties from the app's assets and exposes a few keys as typed values.
 * Each getter reloads and parses the file on every call through loadAppHomeConfig, using the
 * application instance as context; nothing is cached.
 */
package com.renteto.parents.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppHomeConfigUtils {

    public static Properties loadAppHomeConfig(Context context) {
        Properties properties = new Properties();
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("appHomeConfig.properties");
            properties.load(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the method returns null, not an empty Properties object.
            properties = null;
        }
        return properties;
    }

    public static boolean isAlliedSchool() {
        // This uses get rather than getProperty, and compares the result to "1". Any other value,
        // or a missing key, gives false.
        return "1".equals(loadAppHomeConfig(ParentApplication.getInstance()).get("IsAlliedSchool"));
    }

    public static String getMerchantId() {
        return loadAppHomeConfig(ParentApplication.getInstance()).getProperty("App_MERCHANTID");
    }

    public static int getGuideCount() {
        // Defaults to "0" when the key is missing. Text that is not an integer throws
        // NumberFormatException.
        return Integer.parseInt(loadAppHomeConfig(ParentApplication.getInstance()).getProperty("GuideCount", "0"));
    }

    public static String getGuideModel() {
        return loadAppHomeConfig(ParentApplication.getInstance()).getProperty("GuideModel", "1");
    }
}
