// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private final String errorMsg;

    public BusinessResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
