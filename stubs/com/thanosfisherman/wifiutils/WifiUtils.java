// Stand-in for WifiUtils (com.thanosfisherman.wifiutils): Wi-Fi scan and connect over android.net.wifi.WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

/** Fluent builder: withContext(..).scanWifi(..).start() or withContext(..).connectWith(..)...start(). */
public final class WifiUtils {
    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanResultsListener scanListener;
    private String ssid;
    private String password;
    private long timeoutMillis = 30000;
    private ConnectionSuccessListener connectionListener;
    private boolean finished;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        scanListener = listener;
        return this;
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        connectionListener = listener;
        return this;
    }

    public void start() {
        if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
            if (connectionListener != null) {
                connectionListener.failed(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            } else if (scanListener != null) {
                scanListener.onScanResults(wifiManager.getScanResults());
            }
            return;
        }
        if (ssid != null) {
            connect();
        } else if (scanListener != null) {
            scan();
        }
    }

    private void scan() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                scanListener.onScanResults(wifiManager.getScanResults());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            // Scan refused (e.g. throttled): answer with the last results the system holds.
            context.unregisterReceiver(receiver);
            scanListener.onScanResults(wifiManager.getScanResults());
        }
    }

    /**
     * No scan comes before connecting here: the network is configured by name straight away, while
     * WifiUtils first scans and fails with its own code when the name is not found.
     */
    private void connect() {
        final String quoted = "\"" + ssid + "\"";
        if (quoted.equals(wifiManager.getConnectionInfo().getSSID())) {
            report(null);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted;
        // Only open and WPA-PSK networks are built here; WifiUtils takes the security type, such
        // as WEP, from the matching scan result.
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            report(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }
        wifiManager.reconnect();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected() && quoted.equals(wifiManager.getConnectionInfo().getSSID())) {
                    finish(this, null);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(receiver, ConnectionErrorCode.TIMEOUT_OCCURRED);
            }
        }, timeoutMillis);
    }

    private void finish(BroadcastReceiver receiver, ConnectionErrorCode error) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        context.unregisterReceiver(receiver);
        report(error);
    }

    private void report(ConnectionErrorCode error) {
        if (connectionListener == null) {
            return;
        }
        if (error == null) {
            connectionListener.success();
        } else {
            connectionListener.failed(error);
        }
    }
}
