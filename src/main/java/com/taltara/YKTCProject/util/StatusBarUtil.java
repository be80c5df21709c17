package com.taltara.YKTCProject.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Light status bar (dark icons) for the full-screen pages.
 */
public class StatusBarUtil {

    /**
     * The light mode this phone has: 3 (Android M and up), else 0.
     */
    public static int StatusBarLightMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    /**
     * Makes the status bar icons dark when type is 3.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == 3) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * White status bar behind the dark icons.
     */
    public static void liuStatusbar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }
}
