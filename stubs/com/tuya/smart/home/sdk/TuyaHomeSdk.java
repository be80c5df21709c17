// Stand-in for the Tuya home SDK (not served by any registry): plain local replacement.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** No Tuya cloud here: the user and homes live in memory, devices are only those put in the data cache. */
public class TuyaHomeSdk {
    private static final Map<String, DeviceBean> devices = new HashMap<>();
    private static final List<HomeBean> homes = new ArrayList<>();
    // each registered listener and the device it listens to
    private static final Map<IDeviceListener, String> listeners = new HashMap<>();
    private static User user;

    /**
     * Does nothing here, while the SDK sets itself up for the app at this call.
     */
    public static void init(Application app) {
    }

    public static void onDestroy() {
        user = null;
        homes.clear();
    }

    public static DataManager getDataInstance() {
        return new DataManager();
    }

    public static UserManager getUserInstance() {
        return new UserManager();
    }

    public static HomeManager getHomeManagerInstance() {
        return new HomeManager();
    }

    public static Home newHomeInstance(long homeId) {
        return new Home(homeId);
    }

    public static ITuyaDevice newDeviceInstance(final String devId) {
        return new ITuyaDevice() {
            private IDeviceListener listener;

            @Override
            public void registerDeviceListener(IDeviceListener listener) {
                unRegisterDevListener();
                this.listener = listener;
                listeners.put(listener, devId);
            }

            @Override
            public void unRegisterDevListener() {
                listeners.remove(listener);
            }

            @Override
            public void publishDps(String dps, IResultCallback cb) {
                DeviceBean bean = devices.get(devId);
                if (bean == null) {
                    cb.onError("DEVICE_NOT_FOUND", "device " + devId + " is unknown");
                    return;
                }
                // The values land in the cache and listeners hear of them within this call, while
                // the SDK sends them to the device and reports later.
                try {
                    org.json.JSONObject json = new org.json.JSONObject(dps);
                    for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String k = it.next();
                        bean.getDps().put(k, json.get(k));
                    }
                    cb.onSuccess();
                    // the device reports what changed to every listener, by dp code: dp 1 switch_1, 18 cur_current, 19 cur_power, 20 cur_voltage
                    Map<String, Object> report = new HashMap<>();
                    for (String[] dp : new String[][]{{"1", "switch_1"}, {"18", "cur_current"}, {"19", "cur_power"}, {"20", "cur_voltage"}}) {
                        if (json.has(dp[0])) {
                            report.put(dp[1], json.get(dp[0]));
                        }
                    }
                    if (!report.isEmpty()) {
                        for (Map.Entry<IDeviceListener, String> e : new ArrayList<>(listeners.entrySet())) {
                            if (devId.equals(e.getValue())) {
                                e.getKey().onDpUpdate(devId, report);
                            }
                        }
                    }
                } catch (org.json.JSONException e) {
                    cb.onError("ILLEGAL_DPS", e.getMessage());
                }
            }

            @Override
            public void removeDevice(IResultCallback cb) {
                if (devices.remove(devId) == null) {
                    cb.onError("DEVICE_NOT_FOUND", "device " + devId + " is unknown");
                } else {
                    cb.onSuccess();
                }
            }
        };
    }

    public static class DataManager {
        /** Null when the device is not in the cache. */
        public DeviceBean getDeviceBean(String devId) {
            return devices.get(devId);
        }

        /** Puts a device into the cache (no cloud fills it here). */
        public void addDeviceBean(DeviceBean bean) {
            devices.put(bean.getDevId(), bean);
        }
    }

    public static class UserManager {
        /**
         * Any uid succeeds at once and the country code and password are ignored, while the SDK
         * checks them with the cloud.
         */
        public void loginOrRegisterWithUid(String countryCode, String uid, String passwd, ILoginCallback cb) {
            user = new User(uid);
            cb.onSuccess(user);
        }
    }

    public static class HomeManager {
        public void queryHomeList(ITuyaGetHomeListCallback cb) {
            if (user == null) {
                cb.onError("USER_SESSION_LOSS", "not logged in");
                return;
            }
            cb.onSuccess(new ArrayList<>(homes));
        }

        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               ITuyaHomeResultCallback cb) {
            if (user == null) {
                cb.onError("USER_SESSION_LOSS", "not logged in");
                return;
            }
            // Name, location and rooms are dropped and ids count up from 1 by list size, where the
            // SDK creates the home in the cloud.
            HomeBean home = new HomeBean(homes.size() + 1);
            homes.add(home);
            cb.onSuccess(home);
        }
    }

    public static class Home {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        /**
         * The device list stays empty, as cached devices are never attached to a home, while the
         * SDK's home detail lists its devices.
         */
        public void getHomeDetail(ITuyaHomeResultCallback cb) {
            for (HomeBean home : homes) {
                if (home.getHomeId() == homeId) {
                    cb.onSuccess(home);
                    return;
                }
            }
            cb.onError("HOME_NOT_FOUND", "home " + homeId + " is unknown");
        }
    }

    public static RequestManager getRequestInstance() {
        return new RequestManager();
    }

    public static class RequestManager {
        public <T> void requestWithApiNameWithoutSession(String apiName, String version, Map<String, Object> postData,
                                                         Class<T> clazz, ITuyaDataCallback<T> cb) {
            // a device QR code names the device id, alone or as "id=..."
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[?&]id=)([0-9A-Za-z]{6,32})(?:$|&)")
                    .matcher(String.valueOf(postData.get("code")));
            if (!"tuya.m.qrcode.parse".equals(apiName) || clazz != String.class) {
                cb.onError("NETWORK_ERROR", "Tuya cloud is not available");
            } else if (!m.find()) {
                cb.onError("QRCODE_INVALID", "无法识别的二维码");
            } else {
                cb.onSuccess(clazz.cast("{\"actionData\":{\"id\":\"" + m.group(1) + "\"}}"));
            }
        }
    }
}
