// Stand-in for easywifi (com.tj24.easywifi.wifi.WifiUtil): reads the current Wi-Fi from android.net.wifi.WifiManager.
package com.tj24.easywifi.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtil {
    private final WifiManager wifiManager;

    public WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The connected network's SSID as WifiInfo gives it, in double quotes (e.g. "\"TC_01\""). */
    public String getSSID() {
        return wifiManager.getConnectionInfo().getSSID();
    }
}
