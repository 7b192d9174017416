package com.renteto.parents.utils;

public class MonthUtils {

    /**
     * A month as shown on a date badge, e.g. "3月". zeroBased tells that month counts from 0, as
     * Calendar.MONTH does.
     */
    public static String formatMonth(int month, boolean zeroBased) {
        return (zeroBased ? month + 1 : month) + "月";
    }
}
