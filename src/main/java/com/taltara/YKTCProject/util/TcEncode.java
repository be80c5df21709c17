/*
 * Holds an app ID, key and signature in static fields, and setAppInfo replaces all three together.
 */
package com.taltara.YKTCProject.util;

public class TcEncode {
    private static String mAppId = "";
    private static String mAppKey = "";
    private static String mAppSign = "";
    /**
     * 调用之前 一次性设置好
     */
    public static void setAppInfo(String appId, String appKey, String appSign) {
        mAppId = appId;
        mAppKey = appKey;
        mAppSign = appSign;
    }
}
