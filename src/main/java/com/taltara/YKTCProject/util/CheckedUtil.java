/*
 * Throttles clicks with one static timestamp shared by both methods. A call returns true only when
 * at least the delay has passed since the last accepted click, and only then records the current
 * time.
 */
package com.taltara.YKTCProject.util;

import android.util.Log;

/**
 * 限制按钮点击频率
 */
public class CheckedUtil {
    private static long lastClickTime;
    private static int MIN_CLICK_DELAY_TIME = 2000;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example with the 2000 ms default: the first call sees lastClickTime 0 and returns true;
        // a call 500 ms later returns false and leaves the timestamp alone; a call at 2100 ms
        // returns true again.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = 0;
        }
        if (lastClickTime == 0) {
            lastClickTime = curClickTime;
        }
        Log.e("按钮点击", "lastClickTime = " + lastClickTime + " flag = " + flag + " 间隔 = " + (curClickTime - lastClickTime));
        return flag;
    }

    /**
     * @param delay 设置点击间隔做判断
     */
    public static boolean isFastClick(int delay) {
        boolean flag = false;
        // The given delay replaces the shared default, so later no-argument calls use it too.
        MIN_CLICK_DELAY_TIME = delay;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = 0;
        }
        if (lastClickTime == 0) {
            lastClickTime = curClickTime;
        }
        Log.e("按钮点击", "lastClickTime = " + lastClickTime + " flag = " + flag + " 间隔 = " + (curClickTime - lastClickTime));
        return flag;
    }
}
