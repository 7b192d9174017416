// Stand-in for PictureSelector 2.x (not served by Maven Central): a duration in milliseconds as
// minutes:seconds ("mm:ss").
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String timeParseMinute(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
