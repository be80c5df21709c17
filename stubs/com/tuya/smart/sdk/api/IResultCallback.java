// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
