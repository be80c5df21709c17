package com.taltara.YKTCProject.util;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtils {

    /**
     * The zone's current offset from GMT, as "+08:00".
     */
    public static String getTimezoneGCMById(String timeZoneId) {
        TimeZone tz = TimeZone.getTimeZone(timeZoneId);
        int minutes = tz.getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
