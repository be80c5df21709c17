// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.android.network;

import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    /** No Tuya cloud here: an NB device bind (hid = the device uuid) puts the device in the local data cache; other calls fail. */
    @SuppressWarnings("unchecked")
    public <T> void asyncRequest(TuyaApiParams params, Class<T> clazz, ResultListener<T> listener) {
        Object hid = params.getPostData().get("hid");
        if (!"tuya.m.nb.device.user.bind".equals(params.getApiName()) || clazz != String.class) {
            listener.onFailure(new BusinessResponse("Tuya cloud is not available"), null, params.getApiName());
        } else if (hid == null || !String.valueOf(hid).matches("[0-9A-Za-z]{6,32}")) {
            listener.onFailure(new BusinessResponse("设备不存在"), null, params.getApiName());
        } else if (TuyaHomeSdk.getDataInstance().getDeviceBean("nb" + hid) != null) {
            listener.onFailure(new BusinessResponse("设备已被绑定"), null, params.getApiName());
        } else {
            DeviceBean bean = new DeviceBean("nb" + hid);
            bean.getDps().put("1", false);
            bean.getDps().put("18", 0);
            bean.getDps().put("19", 0);
            bean.getDps().put("20", 0);
            TuyaHomeSdk.getDataInstance().addDeviceBean(bean);
            listener.onSuccess(new BusinessResponse(null), (T) ("{\"devId\":\"" + bean.getDevId() + "\"}"), params.getApiName());
        }
    }
}
