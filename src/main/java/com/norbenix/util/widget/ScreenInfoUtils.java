package com.norbenix.util.widget;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenInfoUtils {

    /**
     * Hides the status bar. Call before setContentView.
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
