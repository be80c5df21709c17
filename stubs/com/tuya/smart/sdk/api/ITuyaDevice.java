// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void registerDeviceListener(IDeviceListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, IResultCallback callback);

    void removeDevice(IResultCallback callback);
}
