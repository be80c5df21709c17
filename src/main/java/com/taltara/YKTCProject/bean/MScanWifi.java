/*
 * Pairs a Wi-Fi scan result with a display name and an existence flag. The no-argument constructor
 * leaves both references null, and the flag stays false until setIsExsit is called.
 */
package com.taltara.YKTCProject.bean;

import android.net.wifi.ScanResult;

public class MScanWifi {
    private String WifiName;
    private boolean isExsit;
    public ScanResult scanResult;
    public MScanWifi(){
    }
    public MScanWifi(ScanResult scanResult,String WifiName) {
        this.WifiName=WifiName;
        this.scanResult = scanResult;
    }

    public String getWifiName() {
        return WifiName;
    }

    public void setWifiName(String wifiName) {
        WifiName = wifiName;
    }

    public boolean getIsExsit() {
        return isExsit;
    }

    public void setIsExsit(boolean isExsit) {
        this.isExsit = isExsit;
    }
}
