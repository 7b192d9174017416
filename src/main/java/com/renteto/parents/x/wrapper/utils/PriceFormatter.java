package com.renteto.parents.x.wrapper.utils;

import android.content.Context;

/**
 * Fills a string resource with its arguments.
 */
public class PriceFormatter {

    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
