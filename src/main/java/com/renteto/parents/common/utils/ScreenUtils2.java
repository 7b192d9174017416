/*
 * Stateless helpers; the version helpers read the application stored in AppContext, so they need
 * it to be set first.
 */
package com.renteto.parents.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen sizes, window dimming, version info and small string helpers.
 */
public class ScreenUtils2 {

    /**
     * Reads the system resources instead of an app context, so it works without a context but
     * ignores the app's own configuration.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own dimension by name and returns 0 when the platform has none.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha runs from 0 to 1 and fades the whole window; resetBackgroundAlpha restores it to
        // 1.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void resetBackgroundAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        // Depends on AppContext.application, which must have been set.
        Context context = AppContext.application;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null result makes getVersionName return "" and getVersionCode return 0.
            return null;
        }
    }

    public static void hideKeyboardOnTouchOutside(Activity activity, MotionEvent ev) {
        View focus = activity.getCurrentFocus();
        // Only acts when an EditText has the focus; any other focused view is left alone.
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Raw screen coordinates are compared with the field's visible rectangle; a touch inside
        // the field keeps the keyboard and the focus.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    public static boolean isValidPhone(String phone) {
        // Needs exactly eleven digits, the first being 1; a plus sign, a country code, spaces or
        // dashes make it fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name returns the text unencoded.
            return text;
        }
    }

    public static String formatAddress(String address) {
        // Null or empty text gives ""; anything else is trimmed, so text made only of spaces also
        // gives "".
        return TextUtils.isEmpty(address) ? "" : address.trim();
    }
}
