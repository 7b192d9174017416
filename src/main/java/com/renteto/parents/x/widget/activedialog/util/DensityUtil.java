/*
 * Converts between dp and pixels using the context's own display density, not the static fields.
 * The static fields are not written anywhere in this class.
 */
package com.renteto.parents.x.widget.activedialog.util;

import android.content.Context;

/**
 * dp/px conversion; the screen metrics are filled in at start-up.
 */
public class DensityUtil {

    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values.
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
