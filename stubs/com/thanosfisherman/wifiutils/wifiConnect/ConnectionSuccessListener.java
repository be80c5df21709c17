// Stand-in for WifiUtils (com.thanosfisherman.wifiutils): the connection result callback.
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
