// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.android.network;

public class TuyaApiParams {
    private final String apiName;

    public TuyaApiParams(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public void putPostData(String key, Object value) {
    }

    public void setGid(long gid) {
    }
}
