/*
 * Changes the status bar of an activity's window: fills it with a colour resource, lets content
 * run under it, or switches its icons to dark, and reads the bar's height from the system
 * resources.
 */
package com.renteto.parents.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colour, translucency and light (dark icons) mode.
 */
public class StatusBarUtils {

    /** Set once a screen has made the status bar translucent (content drawn under it). */
    public static boolean isTranslucent;

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window must draw the system bar backgrounds itself, or the colour set below does not
        // show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        isTranslucent = true;
    }

    public static boolean setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; every other visibility flag keeps its value.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the system has no such dimension, which gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
