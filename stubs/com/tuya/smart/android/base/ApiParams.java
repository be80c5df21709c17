// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.android.base;

import com.tuya.smart.android.network.TuyaApiParams;

public class ApiParams extends TuyaApiParams {
    public ApiParams(String apiName, String version, String countryCode) {
        super(apiName);
    }
}
