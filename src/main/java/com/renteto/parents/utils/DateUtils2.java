/*
 * Formats and parses dates with the patterns of DateFormat2, in the Chinese locale and the default
 * time zone, and gives the current year.
 */
package com.renteto.parents.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the app's fixed patterns; text that does not parse gives null.
 */
public class DateUtils2 {

    public enum DateFormat2 {
        yyyy_MM_dd("yyyy-MM-dd"),
        yyyy_MM_dd__HH___mm("yyyy-MM-dd HH:mm"),
        yyyy_MM_dd__HH___mm___ss("yyyy-MM-dd HH:mm:ss");

        final String pattern;

        DateFormat2(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String formatDate(Date date, DateFormat2 format) {
        // A new formatter is made for each call, since SimpleDateFormat is not safe to share
        // between threads.
        return new SimpleDateFormat(format.pattern, Locale.CHINA).format(date);
    }

    public static Date parse(String text, DateFormat2 format) {
        if (text == null) {
            return null;
        }
        try {
            // parse reads from the start of the text and ignores any trailing characters, so a
            // text that also has a time still parses with the date-only pattern.
            return new SimpleDateFormat(format.pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
