// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.android.network;

import com.tuya.smart.android.network.http.BusinessResponse;

public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    /** No Tuya cloud is reachable here, so every request fails. */
    public <T> void asyncRequest(TuyaApiParams params, Class<T> clazz, ResultListener<T> listener) {
        listener.onFailure(new BusinessResponse("Tuya cloud is not available"), null, params.getApiName());
    }
}
