package com.taltara.YKTCProject.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the WeChat sign-in and share SDK: login answers at once with this device's WeChat
 * identity (openid from the "ykt.wx.openid" system property, else derived from ANDROID_ID) through
 * the same Constants.WXINFO local broadcast the WeChat callback would send; share only logs.
 */
public class WxShareAndLoginUtils {
    private static final String TAG = "WxShareAndLoginUtils";
    public static final int WE_CHAT_FRIEND = 0;//会话

    public static void WxLogin(Context context) {
        String openid = System.getProperty("ykt.wx.openid");
        if (TextUtils.isEmpty(openid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            openid = "wx_" + (TextUtils.isEmpty(androidId) ? "local" : androidId);
        }
        JSONObject info = new JSONObject();
        try {
            info.put("openid", openid);
            info.put("sex", 0);
            info.put("nickname", "");
            info.put("headimgurl", "");
            info.put("province", "");
            info.put("city", "");
            info.put("country", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(Constants.WXINFO);
        intent.putExtra("wxinfo", info.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void WxTextShare(Context context, String text, int scene) {
        Log.i(TAG, "share to scene " + scene + ":\n" + text);
    }
}
