package com.norbenix.util.widget;

import android.app.Activity;

import com.blankj.utilcode.util.ScreenUtils;

public class ScreenInfoUtils {

    /**
     * Hides the status bar. Call before setContentView.
     */
    public static void fullScreen(Activity activity) {
        ScreenUtils.setFullScreen(activity);
    }
}
