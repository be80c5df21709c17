// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
