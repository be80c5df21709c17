// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
