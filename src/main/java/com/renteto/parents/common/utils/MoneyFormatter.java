/*
 * Every conversion goes through parse, so text that is null, empty or not a number gives 0 rather
 * than an exception.
 */
package com.renteto.parents.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts and other numbers that arrive as strings; text that is not a number reads as 0.
 */
public class MoneyFormatter {

    public enum DecimalScale {
        BIT_2(2);

        final int digits;

        DecimalScale(int digits) {
            this.digits = digits;
        }
    }

    public static String format(String amount, DecimalScale scale) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so "1.005" rounds half up to
        // "1.01", and "abc" gives "0.00".
        return BigDecimal.valueOf(parse(amount)).setScale(scale.digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static float parseAmount(String value) {
        return (float) parse(value);
    }

    public static long parseLong(String value) {
        // The cast cuts toward zero, so "12.9" gives 12 and "-12.9" gives -12.
        return (long) parse(value);
    }

    /**
     * Truncates in the same way, so "200.0" gives 200.
     */
    public static int statusCode(String value) {
        return (int) parse(value);
    }
}
