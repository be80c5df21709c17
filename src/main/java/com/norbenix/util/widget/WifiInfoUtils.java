/*
 * Wraps the system WifiManager to pick a scanned network whose SSID starts with "TC" and build a
 * configuration for it, to list scan results, and to classify the current connection as 2.4 GHz, 5
 * GHz or both. getInstance builds a fresh object on each call, capturing the connection info at
 * that moment. getWifiInfo reads that SSID through getSSID, matches it against scan results and
 * sets band flags that later calls on the same object keep.
 */
package com.norbenix.util.widget;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiInfoUtils {
    private static WifiInfoUtils mInstance;
    private String TAG = WifiInfoUtils.class.getSimpleName();
    private WifiInfo mWifiInfo;
    private WifiManager mWifiManager;
    public List<ScanResult> mWifiList = new ArrayList<>();
    /**
     * Only setFrequency changes these, and only to true; nothing clears them, so they accumulate
     * over the object's life.
     */
    private boolean is24G = false, is5G = false;

    public static WifiInfoUtils getInstance(Context context) {
        // The stored instance is replaced on every call, so its WifiInfo snapshot is as recent as
        // the last call.
        mInstance = new WifiInfoUtils(context);
        return mInstance;
    }

    private WifiInfoUtils(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    public void scanAndConnect() {
        mWifiList = mWifiManager.getScanResults();
        Log.e(TAG, "mWifiList.size(): " + mWifiList.size());
        List<ScanResult> collection = new ArrayList<>();
        for (ScanResult scanResult : mWifiList) {
            if (scanResult.SSID.startsWith("TC")) {
                collection.add(scanResult);
            }
            Log.e(TAG, "scanResult : " + scanResult.toString());
        }

        if (collection.size() == 1) {
            connect(collection.get(0));
        } else if (collection.size() == 0) {
            // No device network in these results: ask for a new scan rather than re-reading them.
            mWifiManager.startScan();
        } else {
            // Example: levels -40 and -70 give -70 - (-40) = -30, so the -40 network sorts first
            // and is the one connected to.
            Collections.sort(collection, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult lhs, ScanResult rhs) {
                    // Strongest signal (highest dBm) first.
                    return rhs.level - lhs.level;
                }
            });
            connect(collection.get(0));
        }
    }

    public void connect(ScanResult mScanResult) {
        if (mScanResult != null) {
            WifiConfiguration mWifiConfiguration = new WifiConfiguration();
            Log.e("Success: ", mScanResult.toString());
            // WifiConfiguration expects a plain-text SSID wrapped in double quotes, so MyNet
            // becomes "MyNet".
            mWifiConfiguration.SSID = String.format("\"%s\"", mScanResult.SSID);
            mWifiConfiguration.preSharedKey = String.format("\"%s\"", "YOUR_WIFI_PASSWORD");
        }
    }

    public void setFrequency(int frequency) {
        // The bounds are exclusive: 2437 MHz counts as 2.4 GHz and 5180 MHz as 5 GHz, while
        // exactly 2400 or 5900 sets nothing.
        if (frequency > 2400 && frequency < 2500) {
            is24G = true;
        }

        if (frequency > 4900 && frequency < 5900) {
            is5G = true;
        }
    }

    public List<ScanResult> getWifiListInfo() {
        // Null entries and entries with an empty SSID are dropped; a null scan list gives an empty
        // list, never null.
        List<ScanResult> scanResults = new ArrayList<>();
        List<ScanResult> results = mWifiManager.getScanResults();
        if (null != results) {
            for (int i = 0; i < results.size(); i++) {
                ScanResult result = results.get(i);
                if (null != result && !TextUtils.isEmpty(result.SSID)) {
                    scanResults.add(result);
                }
            }
        }
        return scanResults;
    }

    public int getWifiInfo() {
        String currentWIFISSID = getSSID();
        Log.e(TAG, "当前连接的网络名称：" + currentWIFISSID);

        //判断wifi频率
        for (int i = 0; i < getWifiListInfo().size(); i++) {
            if (currentWIFISSID.equals(getWifiListInfo().get(i).SSID)) {
                setFrequency(getWifiListInfo().get(i).frequency);
            }
        }

        // Returns 1 for 2.4 GHz only, 2 for 5 GHz only and 3 when the SSID was seen on both bands.
        // It returns 0 when no matching result set a flag.
        if (is24GHz()) {
            return 1;
        } else if (is5GHz()) {
            return 2;
        } else if (is245GHz()) {
            return 3;
        }
        return 0;
    }

    public String getSSID() {
        // Strips the first and last characters, the quotes Android puts around a UTF-8 SSID. With
        // no WifiInfo, the literal NULL is returned.
        String currentWifiSSID = (null == mWifiInfo) ? "NULL" : mWifiInfo.getSSID().substring(1, mWifiInfo.getSSID().length() - 1);
        List<WifiConfiguration> wifiConfigurations = mWifiManager.getConfiguredNetworks();
        // Null while Wi-Fi is off: there is no configured network to look at.
        if (null == wifiConfigurations) {
            return currentWifiSSID;
        }
        Log.e(TAG, "wifiConfigurations.size(): " + wifiConfigurations.size());
        // This loop only logs. For a configured entry equal to the current SSID, it reports
        // whether a WPA-PSK key exists and masks it; the return value does not depend on the loop.
        for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
            String SSID = wifiConfiguration.SSID;
            Log.e(TAG, "getSSID: " + SSID);
            if (currentWifiSSID.equals(SSID)) {
                int phrase = wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ? 1 : 0;
                String preSharedKey = (phrase == 0) ? null : wifiConfiguration.preSharedKey;
                Log.e(TAG, "当前WiFi的密码: " + (preSharedKey == null ? null : "***"));
            }
        }
        return currentWifiSSID;
    }

    public boolean is24GHz() {
        return is24G && !is5G;
    }

    public boolean is5GHz() {
        return !is24G && is5G;
    }

    public boolean is245GHz() {
        return is24G && is5G;
    }
}
