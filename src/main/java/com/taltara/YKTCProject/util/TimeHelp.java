package com.taltara.YKTCProject.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Delays are whole seconds as text; the pickers show them as 2-digit hours and minutes.
 */
public class TimeHelp {

    public static String getSeconds(String hours, String minutes) {
        return String.valueOf(toInt(hours) * 3600 + toInt(minutes) * 60);
    }

    public static String getHours(String delaySeconds) {
        return String.format(Locale.US, "%02d", toInt(delaySeconds) / 3600);
    }

    public static String getMinute(String delaySeconds) {
        return String.format(Locale.US, "%02d", toInt(delaySeconds) % 3600 / 60);
    }

    /**
     * A time stamp in seconds (10 digits) or milliseconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String stampToDateTwo(String ctime) {
        if (TextUtils.isEmpty(ctime)) {
            return "";
        }
        long t = Long.parseLong(ctime.trim());
        if (ctime.trim().length() <= 10) {
            t *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    private static int toInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return Integer.parseInt(s.trim());
    }
}
