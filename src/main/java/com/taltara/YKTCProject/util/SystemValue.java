/*
 * Static fields that hold the current device's ID, name and password for the whole process.
 */
package com.taltara.YKTCProject.util;

public class SystemValue {
    public static String deviceId;//设别ID
    public static String deviceName;//设别名称
    public static String devicePass;//设别密码
}
