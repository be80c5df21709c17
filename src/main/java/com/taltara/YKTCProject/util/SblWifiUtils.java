/*
 * Asks Android to connect to a Wi-Fi network by SSID through the network-request API and reports
 * the result to a listener supplied by the caller. One shared instance holds the connectivity
 * manager, the current listener and a single callback object. connect29 stores the listener and
 * registers that callback. On success the callback binds the whole process to the new network and
 * then calls onsuccess. On failure it calls onfail and unregisters itself. setNull clears the
 * process binding and unregisters the callback.
 */
package com.taltara.YKTCProject.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.util.Log;

public class SblWifiUtils {
    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    public static SblWifiUtils wifiUtils = null;
    public ConnectivityManager connectivityManager;
    /**
     * Each connect29 call replaces this listener, so the shared callback reports to whichever
     * caller connected last.
     */
    public OnWifiConnect onWifiConnect;
    public String TAG = "SblWifiUtils";

    public static SblWifiUtils getInstance() {
        if (wifiUtils == null)
            wifiUtils = new SblWifiUtils();
        return wifiUtils;
    }

    /**
     * WifiNetworkSpecifier exists only from API 29, and this method has no version check, so
     * callers must run it on Android 10 or later.
     */
    public void connect29(String Ssid, Context context, OnWifiConnect connect) {
        //wifi的名称
        String ssid = Ssid;
        //wifi的密码
        String password = "wifi-password-placeholder";
        //安卓10 的wifi连接方式
        this.onWifiConnect = connect;

        //构建NetworkSpecifier  此连接wifi的方式
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid) //wifi名称   也可以Pattern格式进行模糊匹配
                .setWpa2Passphrase(password) //wifi密码   也可以 setWpa3 进行加密
                .build();

        //构建NetworkRequest
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI) //请求的网络的类型  此处为wifi网络
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) //要求网络具备联网能力
                .setNetworkSpecifier(wifiNetworkSpecifier) //网络连接的方式
                .build();
        // Kept in a field because the callback and setNull use it after this method returns.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The same callback object is registered on every call, so an earlier registration must be
        // removed first, by setNull or by onUnavailable.
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (onWifiConnect != null) {
                // After this bind, every socket the process opens uses this network, not the
                // default one. The bind happens only when a listener is set.
                connectivityManager.bindProcessToNetwork(network);
                onWifiConnect.onsuccess(network);
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Log.e("ConnectWifi", "onUnavailable 切换到指定wifi失败");
            if (onWifiConnect != null) {
                onWifiConnect.onfail();
            }
            // Unregistering here lets a later connect29 register the same callback again.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    };

    public void setNull() {
        try {
            // bindProcessToNetwork exists only from API 23, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (connectivityManager != null) {
                    // Passing null returns the process's traffic to the default network.
                    connectivityManager.bindProcessToNetwork(null);
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnWifiConnect {
        void onsuccess(Network network);

        void onfail();
    }
}
