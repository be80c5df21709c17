// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** No camera cloud here: the account's devices are those the backend adds on a bind with a verify code, kept in memory. */
public class EZOpenSDK {
    private static final EZOpenSDK instance = new EZOpenSDK();
    private final Map<String, EZDeviceInfo> devices = new LinkedHashMap<>();
    private String accessToken;

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application app, String appKey) {
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void openLoginPage() {
        Log.i("EZOpenSDK", "openLoginPage: no camera cloud login page in this build");
    }

    private void checkSession() throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new BaseException("会话已失效,请重新登录", 110002);
        }
    }

    /** Called by the backend stand-in, which holds the account: no app session is needed. */
    public synchronized boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        if (devices.containsKey(deviceSerial)) {
            throw new BaseException("设备已添加", 120017);
        }
        devices.put(deviceSerial, new EZDeviceInfo(deviceSerial));
        return true;
    }

    public synchronized List<EZDeviceInfo> getDeviceList(int pageStart, int pageSize) throws BaseException {
        checkSession();
        List<EZDeviceInfo> all = new ArrayList<>(devices.values());
        int from = Math.min(pageStart * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkSession();
        EZDeviceInfo info = devices.get(deviceSerial);
        if (info == null) {
            throw new BaseException("设备不存在", 120002);
        }
        return info;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial);
    }

    public void releasePlayer(EZPlayer player) {
        player.stopRealPlay();
    }

    public synchronized boolean deleteDevice(String deviceSerial) throws BaseException {
        checkSession();
        if (devices.remove(deviceSerial) == null) {
            throw new BaseException("设备不存在", 120002);
        }
        return true;
    }
}
