// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {
    private final String devId;
    private final Map<String, Object> dps = new HashMap<>();

    public DeviceBean(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}
