package com.renteto.parents.common.utils;

public class NumberUtils {

    /**
     * The whole number in text such as "4" or "4.0" (decimals are cut off); 0 when the text is no
     * number.
     */
    public static int parseInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
